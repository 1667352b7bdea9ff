/*
 * On click, tears down the activity's popup if one exists, clearing popup and its adapter through
 * GRgetActivity's helpers. PopupDismissListener3 runs the same steps when the popup is dismissed.
 */
package cn.valvara.gartador.friend;

import android.view.View;

final class PopupConfirmClickListener2 implements View.OnClickListener {
	public final void onClick(View v) {
		if (activity.popup != null) {
			// Order: markPopupNeedsInit, dismiss, clearPopupAdapter only when popAdapter is set, then
			// clearPopup.
			GRgetActivity.markPopupNeedsInit(activity);
			activity.popup.dismiss();
			if (activity.popAdapter != null) {
				GRgetActivity.clearPopupAdapter(activity);
			}
			GRgetActivity.clearPopup(activity);
		}
	}
	PopupConfirmClickListener2(GRgetActivity activity) {
		this.activity = activity;
	}

	final GRgetActivity activity;
}
