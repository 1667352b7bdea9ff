/*
 * Runs when the popup is dismissed and clears its state in the same order as the close-menu click:
 * clear the selection, dismiss, detach any adapter, then reset the items.
 */
package cn.gartador.more;

import android.widget.PopupWindow;

final class PopupDismissListener2 implements PopupWindow.OnDismissListener {
	final shmaninfoActivity activity;

	PopupDismissListener2(shmaninfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDismiss() {
		shmaninfoActivity.clearPopupSelection(activity);
		activity.popupWindow.dismiss();
		if (activity.popupAdapter != null) {
			shmaninfoActivity.detachPopupAdapter(activity);
		}
		shmaninfoActivity.resetPopupItems(activity);
	}
}
