/*
 * Runs the same teardown as PopupDismissClickListener when the popup window reports its own
 * dismissal, but without the null check on popupWindow.
 */
package cn.valvara.gartador.main;

final class PopupDismissListener3 implements android.widget.PopupWindow.OnDismissListener {

	final MCActivity activity;

	public final void onDismiss() {
		MCActivity.clearPopupState(activity);
		activity.popupWindow.dismiss();
		if (activity.popupAdapter != null)
			MCActivity.resetPopupAdapter(activity);
		MCActivity.hidePopupWindow(activity);
	}

	PopupDismissListener3(MCActivity mcactivity) {

		activity = mcactivity;
	}
}
