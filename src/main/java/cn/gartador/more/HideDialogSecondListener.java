/*
 * A second click handler that hides the background layout by setting it to GONE, so it takes no
 * space.
 */
package cn.gartador.more;

import android.view.View;

final class HideDialogSecondListener implements View.OnClickListener {
	final shmaninfoActivity activity;

	HideDialogSecondListener(shmaninfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.backgroundLayout.setVisibility(View.GONE);
	}
}
