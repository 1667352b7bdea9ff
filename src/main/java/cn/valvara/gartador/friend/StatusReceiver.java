/*
 * Receives com.android.flypigeon.hasMsgUpdated broadcasts and maps the err extra to the connection
 * icon: OK and connect show connect_2, timeout shows connect_1, and dw shows connect_0. On OK it
 * also reloads received messages and posts BadgeUpdater to refresh the badge. ERROR is passed to
 * FriendActivityback.handleError.
 */
package cn.valvara.gartador.friend;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.valvara.gartador.R;
import cn.valvara.gartador.service.ReceiveMessage;

final class StatusReceiver extends BroadcastReceiver {

	StatusReceiver(FriendActivityback activityback) {
		activity = activityback;
	}

	public final void onReceive(Context context, Intent intent) {
		// The broadcast must carry an action and an err extra, because equals is called on both
		// values. Any other err value is ignored.
		if (intent.getAction().equals(
				"com.android.flypigeon.hasMsgUpdated")) {
			String errorCode = intent.getStringExtra("err");
			if (errorCode.equals("OK")) {
				activity.connectIcon
						.setImageResource(R.drawable.connect_2);
				activity.receivedMessages = ReceiveMessage
						.loadMembersList("0", "0", "0", activity);
				activity.handler.post(new BadgeUpdater(this));
			} else if (errorCode.equals("connect")) {
				activity.connectIcon
						.setImageResource(R.drawable.connect_2);
			} else if (errorCode.equals("timeout")) {
				activity.connectIcon
						.setImageResource(R.drawable.connect_1);
			} else if (errorCode.equals("dw")) {
				activity.connectIcon
						.setImageResource(R.drawable.connect_0);
			} else if (errorCode.equals("ERROR")) {
				FriendActivityback.handleError(activity);
			}
		}
	}
	final FriendActivityback activity;
}
