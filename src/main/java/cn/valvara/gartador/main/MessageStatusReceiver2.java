/*
 * Broadcast receiver for the "com.android.flypigeon.hasMsgUpdated" action that reads the intent's
 * "err" extra. The values "connect", "timeout" and "dw" switch the activity's connection icon.
 * "ERROR" calls TeamGetStyleActivity.showRemoteLoginDialog.
 */
package cn.valvara.gartador.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.valvara.gartador.R;
import cn.valvara.gartador.service.ReceiveMessage;

final class MessageStatusReceiver2 extends BroadcastReceiver {
	final TeamGetStyleActivity activity;

	MessageStatusReceiver2(TeamGetStyleActivity activity) {
		this.activity = activity;
	}

	public final void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("com.android.flypigeon.hasMsgUpdated")) {
			String s = intent.getStringExtra("err");
			// "OK" sets the connected icon, reloads receivedMessages and posts an
			// UpdateMessageBadgeRunnable. Any value other than the five that are checked is
			// ignored.
			if (s.equals("OK")) {
				activity.connectIcon.setImageResource(R.drawable.connect_2);
				// The list is replaced directly here; only the badge refresh goes through the
				// handler.
				activity.receivedMessages = ReceiveMessage.loadMembersList("0", "0", "0", activity);
				activity.handler.post(new UpdateMessageBadgeRunnable(this));
			} else if (s.equals("connect"))
				activity.connectIcon.setImageResource(R.drawable.connect_2);
			else if (s.equals("timeout"))
				activity.connectIcon.setImageResource(R.drawable.connect_1);
			else if (s.equals("dw"))
				activity.connectIcon.setImageResource(R.drawable.connect_0);
			else if (s.equals("ERROR"))
				TeamGetStyleActivity.showRemoteLoginDialog(activity);
		}
	}
}
