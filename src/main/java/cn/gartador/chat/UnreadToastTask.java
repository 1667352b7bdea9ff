/*
 * Shows the new-unread-message toast; the receiver posts it only when a reload finds more messages
 * than it had counted.
 */
package cn.gartador.chat;

import android.widget.Toast;

final class UnreadToastTask implements Runnable {
	final ChatMessageReceiver receiver;
	UnreadToastTask(ChatMessageReceiver chatMessageReceiver) {
		receiver = chatMessageReceiver;
	}

	@Override
	public void run() {
		Toast.makeText(receiver.activity.getApplicationContext(), "有新的未读信息",
				Toast.LENGTH_SHORT).show();
	}
}
