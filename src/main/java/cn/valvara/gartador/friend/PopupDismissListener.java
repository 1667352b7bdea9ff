/*
 * Runs the same teardown as PopupDismissClickListener when the popup reports a dismissal, calling
 * dismiss again without a null check, so popupWindow must still be set when this fires.
 */
package cn.valvara.gartador.friend;

import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener {

	final FriendActivityback activity;

	PopupDismissListener(FriendActivityback activity) {
		this.activity = activity;
	}

	@Override
	public final void onDismiss() {
		activity.beforePopupDismiss();
		this.activity.popupWindow.dismiss();
		if (this.activity.popAdapter != null) {
			activity.clearPopAdapter();
		}

		activity.afterPopupDismiss();
	}
}
