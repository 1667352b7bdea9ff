/*
 * Holds the row layout and name text view of one contact list row, plus the GRgetActivity it
 * belongs to.
 */
package cn.valvara.gartador.friend;

import android.widget.RelativeLayout;
import android.widget.TextView;

final class ContactViewHolder {
	final GRgetActivity activity;

	RelativeLayout itemLayout;

	TextView nameView;

	ContactViewHolder(GRgetActivity activity) {
		this.activity = activity;
	}
}
