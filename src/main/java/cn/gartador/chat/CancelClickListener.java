/*
 * Handles the popup's cancel button: if the popup is showing, it dismisses it, sets
 * activity.active back to true and drops the reference so the next long press builds a new popup.
 */
package cn.gartador.chat;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
	final ItemLongClickListener itemListener;

	CancelClickListener(ItemLongClickListener itemlongclicklistener) {
		itemListener = itemlongclicklistener;
	}

	@Override
	public final void onClick(View v) {
		if (itemListener.activity.popupWindow != null
				&& itemListener.activity.popupWindow.isShowing()) {
			itemListener.activity.popupWindow.dismiss();
			itemListener.activity.active = true;
			itemListener.activity.popupWindow = null;
		}
	}
}
