package cn.valvara.gartador.main;

import android.view.View;

/**
 * Shows the badge only when messages exist. The count text is set in
 * both cases.
 */
final class UpdateMessageBadgeRunnable implements Runnable {
	final MessageStatusReceiver2 receiver;

	UpdateMessageBadgeRunnable(MessageStatusReceiver2 receiver) {
		this.receiver = receiver;
	}

	public final void run() {
		if (receiver.activity.receivedMessages.size() > 0)
			receiver.activity.titleCome.setVisibility(View.VISIBLE);
		else
			receiver.activity.titleCome.setVisibility(View.GONE);
		receiver.activity.titleCome.setText((new StringBuilder(String
				.valueOf(receiver.activity.receivedMessages.size()))).toString());
	}
}
