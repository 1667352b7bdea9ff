/*
 * Runnable that StatusReceiver posts to the activity handler to refresh the unread badge. The
 * title view shows the number of received messages, and it is hidden when that number is zero.
 */
package cn.valvara.gartador.friend;

import android.view.View;

final class BadgeUpdater implements Runnable {

	BadgeUpdater(StatusReceiver receiver) {
		this.receiver = receiver;
	}

	public final void run() {

		if (receiver.activity.receivedMessages.size() > 0) {
			receiver.activity.titleView.setVisibility(View.VISIBLE);
		} else {
			receiver.activity.titleView.setVisibility(View.GONE);
		}
		receiver.activity.titleView.setText((new StringBuilder(
    			String.valueOf(receiver.activity.receivedMessages.size()))).toString());
	}
	final StatusReceiver receiver;
}
