/*
 * Per-row cache of the two text views of a visitor list row, stored as the row view's tag so each
 * lookup happens once.
 */
package cn.valvara.gartador.main;

import android.widget.TextView;

final class ViewHolder3 {
       ViewHolder3(VisListAdapter visListAdapter) {
        this.adapter = visListAdapter;
	}
       final VisListAdapter adapter;
	TextView subtitleView;
	TextView titleView;
   }
