/*
 * Click handler that hides the activity's background layout by setting it to GONE, so it also
 * takes no space.
 */
package cn.gartador.more;

import android.view.View;

final class HideDialogListener implements View.OnClickListener {
	final shmaninfoActivity activity;

	HideDialogListener(shmaninfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.backgroundLayout.setVisibility(View.GONE);
	}
}
