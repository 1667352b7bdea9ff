/*
 * Runs when the popup is dismissed and repeats the click listener's cleanup: mark it dismissed,
 * call dismiss, clear the adapter if present, reset state. Unlike that listener, it does not
 * null-check popup first.
 */
package cn.valvara.gartador.main;

import android.widget.PopupWindow;

final class PopupDismissListener2 implements PopupWindow.OnDismissListener {
	final questLjActivity activity;

	PopupDismissListener2(questLjActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDismiss() {
		questLjActivity.markPopupDismissed(activity);
		activity.popup.dismiss();
		if (activity.popAdapter != null) {
			questLjActivity.clearPopAdapter(activity);
		}
		questLjActivity.resetPopupState(activity);
	}
}
