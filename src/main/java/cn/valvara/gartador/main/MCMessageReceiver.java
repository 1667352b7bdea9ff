package cn.valvara.gartador.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.valvara.gartador.R;

/**
 * Service broadcasts for the main screen: new messages refresh the badge and the list, the
 * connection state sets the title icon, "ERROR" means the account logged in elsewhere.
 */
final class MCMessageReceiver extends BroadcastReceiver {
	final MCActivity activity;

	MCMessageReceiver(MCActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if ("com.android.flypigeon.hasMsgUpdated".equals(intent.getAction())) {
			String status = intent.getStringExtra("err");
			if (status == null)
				return;
			if (status.equals("OK")) {
				activity.connectIcon.setImageResource(R.drawable.connect_2);
				activity.refreshPending();
				activity.listAdapter.notifyDataSetChanged();
			} else if (status.equals("connect")) {
				activity.connectIcon.setImageResource(R.drawable.connect_2);
			} else if (status.equals("timeout")) {
				activity.connectIcon.setImageResource(R.drawable.connect_1);
			} else if (status.equals("dw")) {
				activity.connectIcon.setImageResource(R.drawable.connect_0);
			} else if (status.equals("ERROR")) {
				MCActivity.showRemoteLoginDialog(activity);
			}
		}
	}
}
