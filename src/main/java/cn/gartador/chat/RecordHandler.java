package cn.gartador.chat;

import android.os.Handler;
import android.os.Message;

/**
 * ChatActivity.uiHandler. RecordTimerTask sends 20 once a second while a voice message is being
 * recorded: the count goes up and shows in the recording popup.
 */
final class RecordHandler extends Handler {
	final ChatActivity activity;

	RecordHandler(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 20) {
			activity.pressCount++;
			if (activity.statusText != null)
				activity.statusText.setText(activity.pressCount + "''");
		}
	}
}
