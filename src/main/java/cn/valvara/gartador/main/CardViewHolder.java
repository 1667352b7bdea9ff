/*
 * Per-row cache of the name and organisation text views, filled by CardListAdapter when it
 * inflates a row.
 */
package cn.valvara.gartador.main;

import android.widget.TextView;

final class CardViewHolder {
	final CardListAdapter adapter;
	TextView nameView;
	TextView comView;

	CardViewHolder(CardListAdapter adapter) {
		this.adapter = adapter;
	}
}
