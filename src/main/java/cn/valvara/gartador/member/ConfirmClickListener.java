/*
 * On click, hands the group activity to GroupActivity.showDemo.
 */
package cn.valvara.gartador.member;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
	ConfirmClickListener(GroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		GroupActivity.showDemo(activity);
	}

	final GroupActivity activity;
}
