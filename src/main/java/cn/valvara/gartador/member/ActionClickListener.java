/*
 * Routes each click on its view to MemberActivity.togglePopup, passing the owning activity and the
 * clicked view.
 */
package cn.valvara.gartador.member;

import android.view.View;

final class ActionClickListener implements android.view.View.OnClickListener {

	final MemberActivity activity;

	ActionClickListener(MemberActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		MemberActivity.togglePopup(this.activity, view);
	}
}
