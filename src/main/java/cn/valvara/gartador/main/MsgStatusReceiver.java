/*
 * Receives the message-update broadcast for TeamStyleActivity and reacts to its err extra. OK sets
 * the connected icon, reloads the member records and posts UnreadCountUpdater2 to refresh the
 * badge. connect, timeout and dw set the icon to states 2, 1 and 0, and ERROR shows the
 * remote-login dialog.
 */
package cn.valvara.gartador.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.valvara.gartador.R;
import cn.valvara.gartador.service.ReceiveMessage;

final class MsgStatusReceiver extends BroadcastReceiver {
	final TeamStyleActivity activity;

	MsgStatusReceiver(TeamStyleActivity activity_) {
		activity = activity_;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (!intent.getAction().equals("com.android.flypigeon.hasMsgUpdated")) {
			return;
		}
		String err = intent.getStringExtra("err");
		// err must be present, since equals is called on it; any unlisted value does nothing.
		if (err.equals("OK")) {
			activity.connectIcon.setImageResource(R.drawable.connect_2);
			activity.records = ReceiveMessage.loadMembersList("0", "0",  "0", activity);
			activity.handler.post(new UnreadCountUpdater2(this));
		} else if (err.equals("connect")) {
			activity.connectIcon.setImageResource(R.drawable.connect_2);
		} else if (err.equals("timeout")) {
			activity.connectIcon.setImageResource(R.drawable.connect_1);
		} else if (err.equals("dw")) {
			activity.connectIcon.setImageResource(R.drawable.connect_0);
		} else if (err.equals("ERROR")) {
			TeamStyleActivity.showRemoteLoginDialog(activity);
		}
	}
}
