/*
 * Caches the views of one main list row; they are found once when MainListAdapter inflates
 * sh_main_item2 and are then reused through the view tag.
 */
package cn.gartador.more;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class ListItemHolder {
	RelativeLayout newsLayout;
	ImageView headImage;
	ImageView acceptImage;
	ImageView sdImage;
	TextView nameText;
	TextView jobText;
	TextView contextText;
	final MainListAdapter adapter;

	ListItemHolder(MainListAdapter adapter) {
		this.adapter = adapter;
	}
}
