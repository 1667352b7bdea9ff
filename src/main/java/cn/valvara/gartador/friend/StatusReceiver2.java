/*
 * Reacts to the message-updated broadcast on behalf of GRgetActivity. "OK", "connect", "timeout"
 * and "dw" set connection icons 2, 2, 1 and 0. Only "OK" also reloads msgList and posts
 * RefreshBadgeTask to the activity handler, so the badge follows the new list. "ERROR" shows the
 * remote login warning, and other values or actions change nothing.
 */
package cn.valvara.gartador.friend;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.valvara.gartador.R;
import cn.valvara.gartador.service.ReceiveMessage;

/**
 * Maps the "err" extra of the message-updated broadcast onto the connection icon, the message list
 * and showRemoteLoginWarning.
 */
final class StatusReceiver2 extends BroadcastReceiver {
	public final void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("com.android.flypigeon.hasMsgUpdated")) {
			String err = intent.getStringExtra("err");
			if (err.equals("OK")) {
				activity.connectIcon
						.setImageResource(R.drawable.connect_2);
				// The list is replaced rather than merged, and all three arguments are "0".
				activity.msgList = ReceiveMessage
						.loadMembersList("0", "0",
								"0", activity);
				activity.handler.post(new RefreshBadgeTask(this));
			} else if (err.equals("connect")) {
				activity.connectIcon
						.setImageResource(R.drawable.connect_2);
			} else if (err.equals("timeout")) {
				activity.connectIcon
						.setImageResource(R.drawable.connect_1);
			} else if (err.equals("dw")) {
				activity.connectIcon
						.setImageResource(R.drawable.connect_0);
			} else if (err.equals("ERROR")) {
				GRgetActivity.showRemoteLoginWarning(activity);
			}
		}

	}
	StatusReceiver2(GRgetActivity activity) {
		this.activity = activity;
	}

	final GRgetActivity activity;
}
