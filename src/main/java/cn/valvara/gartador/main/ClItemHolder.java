/*
 * Holds the five text views of one customer row so ClItemAdapter can refill a recycled row without
 * searching for them again.
 */
package cn.valvara.gartador.main;

import android.widget.TextView;

final class ClItemHolder {

	TextView companyView;
	TextView levelView;
	TextView nameView;
	final ClItemAdapter parentAdapter;
	TextView phoneView;
	TextView timeView;

	ClItemHolder(ClItemAdapter clitemadapter) {
		super();
		parentAdapter = clitemadapter;
	}
}
