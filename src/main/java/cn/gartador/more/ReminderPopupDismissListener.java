package cn.gartador.more;

import android.widget.PopupWindow;

/**
 * ctgActivity's unread-message popup was dismissed: reset so the next title tap opens it again.
 */
final class ReminderPopupDismissListener implements PopupWindow.OnDismissListener {
	final ctgActivity activity;

	ReminderPopupDismissListener(ctgActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDismiss() {
		ctgActivity.refreshPopupState(this.activity);
		this.activity.popupWindow.dismiss();
		if (this.activity.popAdapter != null) {
			ctgActivity.clearPopupAdapter(this.activity);
		}
		ctgActivity.clearPopupWindow(this.activity);
	}
}
