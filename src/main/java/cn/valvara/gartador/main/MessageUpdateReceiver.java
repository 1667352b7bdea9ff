/*
 * Broadcast receiver for SelfActivity. On the "com.android.flypigeon.hasMsgUpdated" action with an
 * "err" extra equal to "ERROR", it makes the activity show its remote-login alert.
 */
package cn.valvara.gartador.main;

import android.content.Context;
import android.content.Intent;

final class MessageUpdateReceiver extends android.content.BroadcastReceiver {
    final SelfActivity activity;
	MessageUpdateReceiver(SelfActivity activity) {
		super();
        this.activity = activity;
	}
	
	public final void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("com.android.flypigeon.hasMsgUpdated") && intent.getStringExtra("err").equals("ERROR"))
			activity.showRemoteLoginAlert(activity);
	}
}
