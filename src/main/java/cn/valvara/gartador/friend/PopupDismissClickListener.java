/*
 * When popupWindow exists, runs beforePopupDismiss, dismisses the popup, clears popAdapter if it
 * is set, and then runs afterPopupDismiss; with no popup the click does nothing.
 */
package cn.valvara.gartador.friend;

import android.view.View;

final class PopupDismissClickListener implements View.OnClickListener {

	final FriendActivityback activity;

	PopupDismissClickListener(FriendActivityback activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		if (this.activity.popupWindow != null) {
			activity.beforePopupDismiss();
			this.activity.popupWindow.dismiss();
			if (this.activity.popAdapter != null) {
				activity.clearPopAdapter();
			}
			activity.afterPopupDismiss();
		}
	}
}
