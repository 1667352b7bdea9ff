/*
 * Caches the name text and image views of one teamlist_item row for TeamListAdapter5's recycled
 * rows.
 */
package cn.valvara.gartador.main;

import android.widget.ImageView;
import android.widget.TextView;

final class TeamListViewHolder3 {
	final TeamListAdapter5 adapter;
	TextView nameText;
	ImageView imageView;
	
	TeamListViewHolder3(final TeamListAdapter5 adapter){
		this.adapter = adapter;
	}
}
