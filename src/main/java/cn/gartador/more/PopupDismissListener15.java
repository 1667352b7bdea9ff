/*
 * Runs the same teardown as PopupConfirmClickListener3 when the popup window reports dismissal,
 * but without first checking that popupWindow is non-null.
 */
package cn.gartador.more;

final class PopupDismissListener15 implements
		android.widget.PopupWindow.OnDismissListener {

	final offlinefileActivity activity;

	PopupDismissListener15(offlinefileActivity activity) {
		this.activity = activity;
	}

	public final void onDismiss() {
		offlinefileActivity.setPopupNeedsInit(activity);
		activity.popupWindow.dismiss();
		if (activity.popupAdapter != null) {
			offlinefileActivity.clearPopupAdapter(activity);
		}
		offlinefileActivity.clearPopupWindow(activity);
	}
}
