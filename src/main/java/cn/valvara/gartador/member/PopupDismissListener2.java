package cn.valvara.gartador.member;

final class PopupDismissListener2 implements
		android.widget.PopupWindow.OnDismissListener {

	final MemberActivity activity;

	PopupDismissListener2(MemberActivity memberactivity) {
		activity = memberactivity;
	}

	public final void onDismiss() {
		MemberActivity.access$1300(activity);
		this.activity.popup.dismiss();
		if (activity.popAdapter != null) {
			MemberActivity.access$4200(this.activity);
		}
		MemberActivity.access$4300(this.activity);
	}
}
