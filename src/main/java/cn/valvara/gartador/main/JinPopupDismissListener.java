/*
 * Runs when the popup window closes. It calls resetPopListLaded, dismisses the window, clears the
 * adapter if one is set and clears the window reference, the same steps as
 * JinConfirmClickListener.
 */
package cn.valvara.gartador.main;

import android.widget.PopupWindow;

final class JinPopupDismissListener implements PopupWindow.OnDismissListener {
	final JinActivity activity;

	JinPopupDismissListener(final JinActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDismiss() {

		JinActivity.resetPopListLaded(activity);
		activity.popupWindow.dismiss();

		if (activity.popAdapter != null) {
			JinActivity.clearPopAdapter(activity);
		}
		JinActivity.clearPopupWindow(activity);
	}
}
