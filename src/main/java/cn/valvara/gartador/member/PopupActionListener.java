/*
 * Closes MemberActivity's popup on click: resets the popup-pending state, dismisses the window,
 * clears the popup adapter if one exists, then clears the popup. With no popup the click does
 * nothing.
 */
package cn.valvara.gartador.member;

import android.view.View;

final class PopupActionListener implements android.view.View.OnClickListener {

	final MemberActivity activity;

	PopupActionListener(MemberActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		if (activity.popup != null) {
			MemberActivity.resetPopupPending(activity);
			this.activity.popup.dismiss();
			if (activity.popAdapter != null) {
				MemberActivity.clearPopAdapter(this.activity);
			}
			MemberActivity.clearPopup(this.activity);
		}
	}
}
