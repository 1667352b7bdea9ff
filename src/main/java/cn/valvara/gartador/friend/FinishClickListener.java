/*
 * Closes the FriendActivityback screen by calling finish on it whenever the bound view is clicked.
 */
package cn.valvara.gartador.friend;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {

	final FriendActivityback activity;

	FinishClickListener(FriendActivityback activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.finish();
	}
}
