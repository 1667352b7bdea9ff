/*
 * Click handler that closes the popup menu and clears its state, doing nothing while no popup
 * window exists.
 */
package cn.gartador.more;

import android.view.View;

final class CloseMenuListener implements View.OnClickListener {
	final shmaninfoActivity activity;

	CloseMenuListener(shmaninfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.popupWindow == null) {
			return;
		}
		// The selection is cleared before the dismiss, the adapter is detached only if one is set,
		// and the item list is reset last.
		shmaninfoActivity.clearPopupSelection(activity);
		activity.popupWindow.dismiss();
		if (activity.popupAdapter != null) {
			shmaninfoActivity.detachPopupAdapter(activity);
		}
		shmaninfoActivity.resetPopupItems(activity);
	}
}
