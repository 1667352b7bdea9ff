/*
 * Reacts to the message-update broadcast through its "err" extra. "OK", "connect", "timeout" and
 * "dw" each pick a connection icon, and "OK" also reloads the message list and posts a badge
 * update. "ERROR" hands off to handleError, and other values are ignored.
 */
package cn.valvara.gartador.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.valvara.gartador.R;
import cn.valvara.gartador.service.ReceiveMessage;

final class MessageReceiver2 extends BroadcastReceiver {
	final questLjActivity activity;

	MessageReceiver2(questLjActivity activity) {
		this.activity = activity;
	}

	public final void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("com.android.flypigeon.hasMsgUpdated")) {
			String err = intent.getStringExtra("err");
			// The broadcast must carry "err"; getStringExtra returns null when the extra is
			// absent, and equals would then throw.
			if (err.equals("OK")) {
				this.activity.titleConnectIcon.setImageResource(R.drawable.connect_2);
				this.activity.messages = ReceiveMessage.loadMembersList("0", "0", "0", this.activity);
				this.activity.handler.post(new MessageBadgeRunnable(this));
			} else if (err.equals("connect")) {
				this.activity.titleConnectIcon.setImageResource(R.drawable.connect_2);
			} else if (err.equals("timeout")) {
				this.activity.titleConnectIcon.setImageResource(R.drawable.connect_1);
			} else if (err.equals("dw")) {
				this.activity.titleConnectIcon.setImageResource(R.drawable.connect_0);
			} else if (err.equals("ERROR")) {
				this.activity.handleError();
			}
		}
	}
}
