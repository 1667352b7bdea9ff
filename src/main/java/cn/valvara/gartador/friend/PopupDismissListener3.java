/*
 * When the popup window is dismissed, runs the same teardown as PopupConfirmClickListener2: mark
 * for re-init, dismiss, clear the adapter if set, then clear the popup.
 */
package cn.valvara.gartador.friend;

import android.widget.PopupWindow;

final class PopupDismissListener3 implements PopupWindow.OnDismissListener {
	PopupDismissListener3(GRgetActivity activity) {
		this.activity = activity;
	}

	public final void onDismiss() {
		GRgetActivity.markPopupNeedsInit(activity);
		activity.popup.dismiss();
		if (activity.popAdapter != null) {
			GRgetActivity.clearPopupAdapter(activity);
		}
		GRgetActivity.clearPopup(activity);
	}
	final GRgetActivity activity;
}
