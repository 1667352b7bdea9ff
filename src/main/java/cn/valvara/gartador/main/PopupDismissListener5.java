/*
 * Called when the popup window is dismissed; does the same cleanup as DismissPopupClickListener2:
 * reset popup-init state, dismiss, clear the adapter if set, drop the window.
 */
package cn.valvara.gartador.main;

import android.widget.PopupWindow;

final class PopupDismissListener5 implements PopupWindow.OnDismissListener {
	final questFetchActivity activity;

	PopupDismissListener5(questFetchActivity activity) {
		this.activity = activity;

	}

	public final void onDismiss() {
		questFetchActivity.resetPopupInit(activity);
		activity.popupWindow.dismiss();
		if (activity.popAdapter != null) {
			questFetchActivity.clearPopAdapter(activity);
		}
		questFetchActivity.clearPopupWindow(activity);
	}
}
