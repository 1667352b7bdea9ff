/*
 * Reloads receivedMessages from ReceiveMessage.loadMembersList with all three arguments "0", then
 * updates titleView the same way UnreadCountUpdater does: visible and showing the count when the
 * list is non-empty, hidden when it is empty.
 */
package cn.valvara.gartador.friend;

import android.view.View;

import cn.valvara.gartador.service.ReceiveMessage;

final class UnreadMessagesLoader implements Runnable {

	final FriendActivityback activity;

	UnreadMessagesLoader(FriendActivityback activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		this.activity.receivedMessages = ReceiveMessage.loadMembersList("0", "0", "0",this.activity);
		if (this.activity.receivedMessages.size() > 0) {
			this.activity.titleView.setVisibility(View.VISIBLE);
		}
		else {
			this.activity.titleView.setVisibility(View.GONE);
		}

		this.activity.titleView
				.setText(new StringBuilder(String
						.valueOf(this.activity.receivedMessages.size() ))
						.toString());
	}
}
