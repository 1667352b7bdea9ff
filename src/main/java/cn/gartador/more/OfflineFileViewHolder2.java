/*
 * Caches the row layout and label views of one list item, together with the offlinefileActivity it
 * was built for.
 */
package cn.gartador.more;

import android.widget.RelativeLayout;
import android.widget.TextView;

final class OfflineFileViewHolder2 {
	RelativeLayout layout;
	TextView label;
	final offlinefileActivity activity;

	OfflineFileViewHolder2(offlinefileActivity offlinefileActivity) {
		this.activity=offlinefileActivity;
	}

}
