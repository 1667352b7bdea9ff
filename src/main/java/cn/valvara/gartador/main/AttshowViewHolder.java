/*
 * Holds the five text views of one attshow_item row for AttshowListAdapter, reused when the list
 * recycles the row.
 */
package cn.valvara.gartador.main;

import android.widget.TextView;

final class AttshowViewHolder {
	final AttshowListAdapter adapter;
	TextView timeText;
	TextView text1;
	TextView text2;
	TextView text3;
	TextView text4;
	
	AttshowViewHolder(final AttshowListAdapter adapter){
		this.adapter = adapter;
	}
}
