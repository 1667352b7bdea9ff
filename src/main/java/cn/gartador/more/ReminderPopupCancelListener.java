package cn.gartador.more;

import android.view.View;

/**
 * The popup's cancel button in ctgActivity: close the unread-message popup and let the next title tap open it.
 */
final class ReminderPopupCancelListener implements View.OnClickListener {
	final ctgActivity activity;

	ReminderPopupCancelListener(ctgActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (this.activity.popupWindow != null) {
			ctgActivity.refreshPopupState(this.activity);
			this.activity.popupWindow.dismiss();
			if (this.activity.popAdapter != null)
				ctgActivity.clearPopupAdapter(this.activity);
			ctgActivity.clearPopupWindow(this.activity);
		}
	}
}
