/*
 * Listens for the message-updated broadcast and turns its "err" extra into calls on
 * GRBackActivity. "ERROR" shows the remote login alert, the three upload codes drive
 * applySendProgress, and any other value or action is ignored.
 */
package cn.valvara.gartador.friend;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

final class BackMsgReceiver extends BroadcastReceiver {
	public final void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("com.android.flypigeon.hasMsgUpdated")) {
			String err = intent.getStringExtra("err");
			if (err.equals("ERROR")) {
				Log.d("TAG", "异地登陆");
				GRBackActivity.showRemoteLoginAlert(activity);
			} else if (err.equals("grb_up")) {
				// An upload still running passes false with "1". The finish case passes true with
				// "1", and the timeout case passes false with "0".
				GRBackActivity.applySendProgress(activity, false,
						"1");
			} else if (err.equals("grb_up_fin")) {
				GRBackActivity.applySendProgress(activity, true,
						"1");
			} else if (err.equals("grb_up_timeout")) {
				GRBackActivity.applySendProgress(activity, false,
						"0");
			}
		}
	}
	BackMsgReceiver(GRBackActivity activity) {
		this.activity = activity;
	}

	final GRBackActivity activity;
}
