package cn.valvara.gartador.member;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import cn.valvara.gartador.R;

/**
 * LinShiActivity's "hasMsgUpdated" receiver: the connection icon, the unread badge and the list
 * on "OK", the remote-login dialog on "ERROR".
 */
final class MessageUpdateReceiver extends BroadcastReceiver {
	final LinShiActivity activity;

	MessageUpdateReceiver(LinShiActivity activity) {
		this.activity = activity;
	}

	public final void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("com.android.flypigeon.hasMsgUpdated")) {
			String status = intent.getStringExtra("err");
			if (status.equals("OK")) {
				if (activity.linShiAdapter != null) {
					activity.linShiAdapter.notifyDataSetChanged();
				}
				new Handler().post(new ConnectStateUpdater(activity));
			} else if (status.equals("connect")) {
				activity.connectIcon.setImageResource(R.drawable.connect_2);
			} else if (status.equals("timeout")) {
				activity.connectIcon.setImageResource(R.drawable.connect_1);
			} else if (status.equals("dw")) {
				activity.connectIcon.setImageResource(R.drawable.connect_0);
			} else if (status.equals("ERROR")) {
				LinShiActivity.showRemoteLoginDialog(activity);
			}
		}
	}
}
