/*
 * Caches a popup row's message text and clickable layout for PopAdapter's recycled rows.
 */
package cn.gartador.more;

import android.widget.RelativeLayout;
import android.widget.TextView;

final class ViewHolder {
	TextView msgView;
	RelativeLayout layout;
	final shshowActivity activity;

	ViewHolder(shshowActivity activity) {
		this.activity = activity;
	}
}
