/*
 * Reacts to the hasMsgUpdated broadcast by reading its err extra. OK reloads msgList and posts a
 * badge refresh. connect, timeout and dw only swap the connection icon, and ERROR hands off to
 * showErrorState.
 */
package cn.gartador.more;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.valvara.gartador.R;
import cn.valvara.gartador.service.ReceiveMessage;

final class MessageUpdateReceiver extends BroadcastReceiver {
	final MoreActivity activity;

	MessageUpdateReceiver(MoreActivity moreActivity) {
		activity = moreActivity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("com.android.flypigeon.hasMsgUpdated")) {
			String err = intent.getStringExtra("err");
			// err values other than the five handled leave the screen unchanged.
			if (err.equals("OK")) {
				MessageUpdateReceiver.this.activity.connectIcon
						.setImageResource(R.drawable.connect_2);
				MessageUpdateReceiver.this.activity.msgList = ReceiveMessage
						.loadMembersList("0", "0", "0",
								MessageUpdateReceiver.this.activity);
				// The list is reloaded here, but the badge text and visibility are changed by
				// ReceiverBadgeUpdateTask, posted to the activity's handler.
				MessageUpdateReceiver.this.activity.handler
						.post(new ReceiverBadgeUpdateTask(MessageUpdateReceiver.this));
			} else if (err.equals("connect")) {
				MessageUpdateReceiver.this.activity.connectIcon
						.setImageResource(R.drawable.connect_2);
			} else if (err.equals("timeout")) {
				MessageUpdateReceiver.this.activity.connectIcon
						.setImageResource(R.drawable.connect_1);
			} else if (err.equals("dw")) {
				MessageUpdateReceiver.this.activity.connectIcon
						.setImageResource(R.drawable.connect_0);
			} else if (err.equals("ERROR")) {
				MessageUpdateReceiver.this.activity.showErrorState();
			}
		}
	}
}
