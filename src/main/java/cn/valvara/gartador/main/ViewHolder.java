/*
 * Holds the five TextViews of one usd_item row, so recycled rows skip findViewById.
 */
package cn.valvara.gartador.main;

import android.widget.TextView;

final class ViewHolder {

	final UpsaledayAdapter adapter;
	ViewHolder(UpsaledayAdapter adapter){
		this.adapter = adapter;
	}
	TextView text1;
	TextView text2;
	TextView text3;
	TextView text4;
	TextView text5;

}
