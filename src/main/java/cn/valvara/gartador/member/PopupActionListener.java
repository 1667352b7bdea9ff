package cn.valvara.gartador.member;

import android.view.View;

final class PopupActionListener implements android.view.View.OnClickListener {

	final MemberActivity activity;

	PopupActionListener(MemberActivity memberactivity) {
		activity = memberactivity;
	}

	public final void onClick(View view) {
		if (activity.popup != null) {
			MemberActivity.access$1300(activity);
			this.activity.popup.dismiss();
			if (activity.popAdapter != null) {
				MemberActivity.access$4200(this.activity);
			}
			MemberActivity.access$4300(this.activity);
		}
	}
}
