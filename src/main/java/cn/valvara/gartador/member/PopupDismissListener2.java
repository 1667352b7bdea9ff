/*
 * Runs when the popup is dismissed and does the same cleanup as PopupActionListener, but without
 * its null check, so popup must still be set when this fires.
 */
package cn.valvara.gartador.member;

final class PopupDismissListener2 implements
		android.widget.PopupWindow.OnDismissListener {

	final MemberActivity activity;

	PopupDismissListener2(MemberActivity activity) {
		this.activity = activity;
	}

	public final void onDismiss() {
		MemberActivity.resetPopupPending(activity);
		this.activity.popup.dismiss();
		if (activity.popAdapter != null) {
			MemberActivity.clearPopAdapter(this.activity);
		}
		MemberActivity.clearPopup(this.activity);
	}
}
