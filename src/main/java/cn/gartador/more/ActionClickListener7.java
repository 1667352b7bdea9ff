/*
 * Click handler that forwards every click to the activity's togglePopup, passing the clicked view
 * along.
 */
package cn.gartador.more;

import android.view.View;

final class ActionClickListener7 implements android.view.View.OnClickListener {

	final offlinefileActivity activity;

	ActionClickListener7(offlinefileActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		offlinefileActivity.togglePopup(activity, view);
	}
}
