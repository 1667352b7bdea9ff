/*
 * Listens for the "com.android.flypigeon.hasMsgUpdated" broadcast on behalf of PIActivity and acts
 * on its "err" extra. "ERROR" shows the remote-login dialog, "pi_rush" refreshes the tip image,
 * and other values are ignored.
 */
package cn.gartador.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class StatusBroadcastReceiver extends BroadcastReceiver {
	
	final PIActivity activity;
	
	StatusBroadcastReceiver(PIActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals("com.android.flypigeon.hasMsgUpdated")) {
			final String errStr = intent.getStringExtra("err");
			// Matching broadcasts must carry an "err" extra, since equals is called on it
			// directly.
			if (errStr.equals("ERROR")) {
				PIActivity.showRemoteLoginDialog(activity);
			} else if (errStr.equals("pi_rush")) {
                activity.updateTipImage();
            }
		}
	}

}
