/*
 * Broadcast receiver that maps the "err" extra of the "com.android.flypigeon.hasMsgUpdated" action
 * to updates on the activity. These are connection icon states, a reload of cachedFiles with a
 * badge refresh, a send-status refresh, or the remote login dialog. Other actions and unknown err
 * values are ignored.
 */
package cn.gartador.more;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.valvara.gartador.R;
import cn.valvara.gartador.service.ReceiveMessage;

final class StatusReceiver3 extends BroadcastReceiver {

	final offlinefileActivity activity;

	StatusReceiver3(offlinefileActivity activity) {
		this(activity, (byte) 0);
	}

	private StatusReceiver3(offlinefileActivity activity,
			byte unused) {
		this.activity = activity;
	}

	public final void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("com.android.flypigeon.hasMsgUpdated")) {
			String err = intent.getStringExtra("err");
			if (err.equals("OK")) {
				activity.connectIcon.setImageResource(R.drawable.connect_2);
				// The reload replaces cachedFiles first; the badge is then refreshed through a
				// posted UpdateBadgeRunnable3, so it reads the new list.
				activity.cachedFiles = ReceiveMessage.loadMembersList("0",
						"0", "0", activity);
				activity.uiHandler.post(new UpdateBadgeRunnable3(this));
				return;
			}
			if (err.equals("connect")){
				activity.connectIcon.setImageResource(R.drawable.connect_2);
				return;
			}
			if (err.equals("setpro")) {
				activity.refreshSendStatus();
				return;
			}
			if (err.equals("timeout")) {
				activity.connectIcon.setImageResource(R.drawable.connect_1);
				return;
			}
			if (err.equals("dw"))
				activity.connectIcon.setImageResource(R.drawable.connect_0);
			else if (err.equals("ERROR"))
				offlinefileActivity.showRemoteLoginDialog(activity);
		}
	}
}
