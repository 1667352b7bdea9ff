/*
 * Closes the activity's popup on click: it calls enablePopup, dismisses the window, calls
 * clearPopAdapter when an adapter exists, then clearPopupWindow. A null popupWindow makes the
 * click do nothing.
 */
package cn.gartador.more;

import android.view.View;

final class PopupConfirmClickListener implements View.OnClickListener {
	final cofflinefileActivity activity;
	PopupConfirmClickListener(cofflinefileActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		if (activity.popupWindow != null) {
			cofflinefileActivity.enablePopup(activity);
			activity.popupWindow.dismiss();
			if (activity.popAdapter != null) {
				cofflinefileActivity.clearPopAdapter(activity);
			}
			cofflinefileActivity.clearPopupWindow(activity);
		}
	}
}
