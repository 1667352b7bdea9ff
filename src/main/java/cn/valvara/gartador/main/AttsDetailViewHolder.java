/*
 * Caches the text views of one attshow_item row so AttsDetailAdapter can refill a recycled row
 * without looking the views up again.
 */
package cn.valvara.gartador.main;

import android.widget.TextView;

final class AttsDetailViewHolder {
	final AttsDetailAdapter adapter;
	TextView timeText;
	TextView tipText;
	TextView text1;
	TextView text2;
	TextView text3;
	TextView text4;
	TextView text4TipText;
	
	AttsDetailViewHolder(final AttsDetailAdapter adapter){
		this.adapter = adapter;
	}
}
