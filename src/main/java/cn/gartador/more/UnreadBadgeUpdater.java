/*
 * Runnable that refreshes the title badge from popupItems: three entries show it with "3", while
 * an empty list hides it after still setting "0".
 */
package cn.gartador.more;

import android.view.View;

final class UnreadBadgeUpdater implements Runnable {
	final ChatMessageReceiver receiver;

	UnreadBadgeUpdater(ChatMessageReceiver owner) {
		receiver = owner;
	}

	public final void run() {
		if (receiver.activity.popupItems.size() > 0) {
			receiver.activity.titleComeView
					.setVisibility(View.VISIBLE);
		} else {
			receiver.activity.titleComeView.setVisibility(View.GONE);
		}

		receiver.activity.titleComeView
				.setText("" + receiver.activity.popupItems.size());
	}
}
