/*
 * Runs when the popup window closes and does the same teardown as DismissPopupClickListener: mark
 * hidden, dismiss, then clear the adapter and window references. It reads popupWindow without a
 * null check, so the window must still be set when this fires.
 */
package cn.gartador.more;

import android.widget.PopupWindow;

final class PopupDismissListener3 implements PopupWindow.OnDismissListener {
	final shshowActivity activity;

	PopupDismissListener3(shshowActivity showActivity) {
		activity = showActivity;
	}

	@Override
	public final void onDismiss() {
		shshowActivity.markPopupHidden(this.activity);
		this.activity.popupWindow.dismiss();
		if (this.activity.popupAdapter != null) {
			shshowActivity.clearPopupAdapter(this.activity);
		}
		shshowActivity.clearPopupWindow(this.activity);
	}
}
