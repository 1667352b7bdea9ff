/*
 * Posted by MessageReceiver2 after it reloads messages. It shows the count badge when messages
 * exist, hides it when the list is empty, and sets the badge text to the count.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class MessageBadgeRunnable implements Runnable {
	final MessageReceiver2 parent;

	MessageBadgeRunnable(MessageReceiver2 parent) {
		this.parent = parent;
	}

	public final void run() {
		if (this.parent.activity.messages.size() > 0) {
			this.parent.activity.titleCome.setVisibility(View.VISIBLE);
		} else {
			this.parent.activity.titleCome.setVisibility(View.GONE);
		}
		this.parent.activity.titleCome.setText(new StringBuilder(String.valueOf(this.parent.activity.messages.size())).toString());
	}
}
