/*
 * A second click handler with the same body, forwarding the clicked view to the activity's
 * togglePopup method.
 */
package cn.gartador.more;

import android.view.View;

final class ToggleSecondClickListener implements View.OnClickListener {
	final shmaninfoActivity activity;

	ToggleSecondClickListener(shmaninfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		shmaninfoActivity.togglePopup(activity, v);
	}
}
