/*
 * Wired by ItemLongClickListener to the popup's relat layout. A tap there dismisses a showing
 * popup, sets activity.active back to true and nulls popupWindow so the next long press creates a
 * new one.
 */
package cn.gartador.chat;

import android.view.View;

/**
 * Tapping the popup background closes it like cancel, and then also calls clearPendingPath.
 */
final class DismissClickListener implements View.OnClickListener {
	final ItemLongClickListener itemListener;

	DismissClickListener(ItemLongClickListener itemlongclicklistener) {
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
		// Called even when the popup was already gone.
		publicActivity.clearPendingPath(itemListener.activity);
	}
}
