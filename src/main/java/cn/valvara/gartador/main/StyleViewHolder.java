/*
 * Caches the icon, title and size views of one tgs_item row, stored as the row's tag by
 * StyleListAdapter so they are looked up once per inflated view.
 */
package cn.valvara.gartador.main;

import android.widget.ImageView;
import android.widget.TextView;

final class StyleViewHolder {

	ImageView icon;
	TextView title;
	TextView size;
	final StyleListAdapter adapter;

	StyleViewHolder(StyleListAdapter stylelistadapter) {
		adapter = stylelistadapter;
	}
}
