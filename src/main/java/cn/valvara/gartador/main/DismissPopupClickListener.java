/*
 * On click, if a popup exists, marks it dismissed, dismisses it, clears the adapter when present
 * and resets the popup state, in that order. With no popup the click does nothing.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class DismissPopupClickListener implements View.OnClickListener {
	final questLjActivity activity;

	DismissPopupClickListener(questLjActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (activity.popup != null) {
			questLjActivity.markPopupDismissed(activity);
			activity.popup.dismiss();
			if (activity.popAdapter != null) {
				questLjActivity.clearPopAdapter(activity);
			}
			questLjActivity.resetPopupState(activity);
		}
	}
}
