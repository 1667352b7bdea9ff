package cn.gartador.more;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.valvara.gartador.R;
import cn.valvara.gartador.service.ReceiveMessage;

/**
 * 连接状态广播接收器 - 接收连接状态变化的广播
 */
final class ConnectionStatusReceiver extends BroadcastReceiver {
	final AboutusActivity activity;

	ConnectionStatusReceiver(AboutusActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("com.android.flypigeon.hasMsgUpdated")) {
			String err = intent.getStringExtra("err");
			// OK reloads members and posts a badge update. connect, timeout and dw only swap the
			// icon, and ERROR calls showRemoteLoginDialog. Any other value is ignored.
			if (err.equals("OK")) {
				activity.connectIcon.setImageResource(R.drawable.connect_2);
				// loadMembersList runs on the receiver's thread, before the badge update is
				// posted.
				activity.messages = ReceiveMessage.loadMembersList("0", "0", "0", activity);
				activity.handler.post(new CountBadgeUpdater3(this));
			} else if (err.equals("connect")) {
				activity.connectIcon.setImageResource(R.drawable.connect_2);
			} else if (err.equals("timeout")) {
				activity.connectIcon.setImageResource(R.drawable.connect_1);
			} else if (err.equals("dw")) {
				activity.connectIcon.setImageResource(R.drawable.connect_0);
			} else if (err.equals("ERROR")) {
				AboutusActivity.showRemoteLoginDialog(activity);
			}
		}
	}
}
