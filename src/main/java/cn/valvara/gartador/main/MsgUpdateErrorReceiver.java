/*
 * Waits for the "com.android.flypigeon.hasMsgUpdated" broadcast. When that broadcast carries an
 * "err" extra equal to "ERROR", it asks CLActivity to show its remote-login dialog for the owning
 * activity.
 */
package cn.valvara.gartador.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class MsgUpdateErrorReceiver extends BroadcastReceiver {

	final CLActivity owner;

	@Override
	public final void onReceive(Context context, Intent intent) {
            // Broadcasts with this action must carry an "err" extra, because getStringExtra
            // returns null without one and the second check would then throw.
            if (intent.getAction().equals("com.android.flypigeon.hasMsgUpdated")
                    && intent.getStringExtra("err").equals("ERROR")) {
                CLActivity.showRemoteLoginDialog(owner);
        }
	}
	
        MsgUpdateErrorReceiver(CLActivity activity) {
                this(activity, (byte) 0);
        }

        private MsgUpdateErrorReceiver(CLActivity activity, byte byte0) {
		super();
		owner = activity;
	}
}
