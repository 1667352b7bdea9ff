/*
 * When the popup is dismissed, resets popup state, calls dismiss on the window, clears any
 * adapter, then clears the window reference.
 */
package cn.gartador.more;

import android.widget.PopupWindow;

final class PopupDismissListener5 implements
		PopupWindow.OnDismissListener {
	final tgActivity activity;

	PopupDismissListener5(tgActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDismiss() {
		tgActivity.resetPopupState(this.activity);
		this.activity.popupWindow.dismiss();
		if (this.activity.popAdapter != null) {
			tgActivity.clearPopAdapter(this.activity);
		}
		tgActivity.clearPopupWindow(this.activity);
	}
}
