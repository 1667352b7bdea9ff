/*
 * Shows the activity's remote-login alert only for a broadcast whose action is the hasMsgUpdated
 * action checked below and whose "err" extra equals "ERROR"; every other broadcast is ignored.
 */
package cn.valvara.gartador.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// 更新消息广播接收器
final class UpdateMessageReceiver extends BroadcastReceiver {
	final salesActivity activity;

	UpdateMessageReceiver(salesActivity salesActivity) {
		this.activity = salesActivity;
	}

	public final void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("com.android.flypigeon.hasMsgUpdated")
				&& intent.getStringExtra("err").equals("ERROR"))
			salesActivity.showRemoteLoginAlert(this.activity);
	}
}
