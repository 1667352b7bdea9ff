/*
 * Click adapter bound to one activity at construction; each click calls the static popup toggle
 * with that activity and the clicked view.
 */
package cn.gartador.more;

import android.view.View;

/**
 * Passes the clicked view to cofflinefileActivity.togglePopup.
 */
final class ActionClickListener4 implements View.OnClickListener {
	final cofflinefileActivity activity;
	ActionClickListener4(cofflinefileActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		cofflinefileActivity.togglePopup(activity, v);
	}
}
