/*
 * Runs on the activity's handler after MessageUpdateReceiver reloads msgList. It shows the list
 * size in the title badge and hides the badge at zero.
 */
package cn.gartador.more;

import android.view.View;

final class ReceiverBadgeUpdateTask implements Runnable {
	final MessageUpdateReceiver receiver;

	ReceiverBadgeUpdateTask(MessageUpdateReceiver messageUpdateReceiver) {
		receiver = messageUpdateReceiver;
	}

	@Override
	public final void run() {
		if (receiver.activity.msgList.size() > 0) {
			ReceiverBadgeUpdateTask.this.receiver.activity.titleText
					.setVisibility(View.VISIBLE);
		} else {
			ReceiverBadgeUpdateTask.this.receiver.activity.titleText
					.setVisibility(View.GONE);
		}
		// The count is written even while hidden, so the badge already reads the current size if
		// it is shown later.
		ReceiverBadgeUpdateTask.this.receiver.activity.titleText.setText(""
				+ ReceiverBadgeUpdateTask.this.receiver.activity.msgList.size());
	}
}
