/*
 * Makes titleView visible with the count of receivedMessages when there is at least one message
 * and hides it at zero; the count text is set in both cases.
 */
package cn.valvara.gartador.friend;

import android.view.View;

final class UnreadCountUpdater implements Runnable {

	final FriendActivityback activity;

	UnreadCountUpdater(FriendActivityback activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (this.activity.receivedMessages.size() > 0) {
			this.activity.titleView.setVisibility(View.VISIBLE);
		}
		else {
			this.activity.titleView.setVisibility(View.GONE);
		}

		this.activity.titleView.setText(new StringBuilder(String
				.valueOf(this.activity.receivedMessages.size() ))
				.toString());
	}
}
