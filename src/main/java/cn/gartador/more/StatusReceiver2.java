/*
 * Handles the "com.android.flypigeon.hasMsgUpdated" broadcast by its "err" extra. "OK" reloads
 * offlineList and posts a StatusRefreshTask for the badge. "OK" and "connect" set connect_2,
 * "timeout" sets connect_1 and "dw" sets connect_0. "setpro" refreshes the upload view, and
 * "ERROR" shows the remote-login dialog.
 */
package cn.gartador.more;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.valvara.gartador.R;
import cn.valvara.gartador.service.ReceiveMessage;

final class StatusReceiver2 extends BroadcastReceiver {
	final cofflinefileActivity activity;
	StatusReceiver2(cofflinefileActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("com.android.flypigeon.hasMsgUpdated")) {
			// Other err values are ignored; a broadcast with no err extra yields null, and the
			// equals call below then throws.
			String err = intent.getStringExtra("err");
			if (err.equals("OK")) {
				activity.connectIcon.setImageResource(R.drawable.connect_2);
				activity.offlineList = ReceiveMessage.loadMembersList(
						"0", "0", "0", activity);
				activity.mHandler.post(new StatusRefreshTask(this));
			} else {
				if (err.equals("connect")) {
					activity.connectIcon.setImageResource(R.drawable.connect_2);
				} else {
					if (err.equals("setpro"))
						activity.updateUploadView();
					else {
						if (err.equals("timeout"))
							activity.connectIcon
									.setImageResource(R.drawable.connect_1);
						else {
							if (err.equals("dw"))
								activity.connectIcon
										.setImageResource(R.drawable.connect_0);
							else {
								if (err.equals("ERROR"))
								cofflinefileActivity.showRemoteLoginDialog(activity);
							}
						}
					}
				}
			}
		}
	}
}
