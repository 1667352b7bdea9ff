/*
 * Click handler that tears down the activity's popup: it flags the popup for re-initialisation,
 * dismisses it, then clears its adapter and window references. Nothing happens when no popup
 * exists.
 */
package cn.gartador.more;

import android.view.View;

final class PopupConfirmClickListener3 implements
		android.view.View.OnClickListener {

	final offlinefileActivity activity;

	PopupConfirmClickListener3(offlinefileActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		if (activity.popupWindow != null) {
			offlinefileActivity.setPopupNeedsInit(activity);
			activity.popupWindow.dismiss();
			if (activity.popupAdapter != null) {
				offlinefileActivity.clearPopupAdapter(activity);
			}
			offlinefileActivity.clearPopupWindow(activity);
		}
	}
}
