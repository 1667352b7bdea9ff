/*
 * Caches the three child views of one list row so ListItemAdapter can reuse them through the view
 * tag.
 */
package cn.gartador.chat;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class ListItemHolder {
	final ListItemAdapter adapter;

	RelativeLayout layout;
	TextView text;
	ImageView checkBox;

	ListItemHolder(ListItemAdapter adapter) {
		this.adapter = adapter;
	}
}
