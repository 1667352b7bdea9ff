/*
 * Sends clicks to MemberActivity.togglePopup with the clicked view, the same action
 * ActionClickListener performs for its view.
 */
package cn.valvara.gartador.member;

import android.view.View;

final class SecondActionClickListener implements
		android.view.View.OnClickListener {

	final MemberActivity activity;

	SecondActionClickListener(MemberActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		MemberActivity.togglePopup(this.activity, view);
	}
}
