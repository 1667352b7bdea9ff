package cn.gartador.more;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ErrorReceiver extends BroadcastReceiver {
	final healthcontentActivity activity;
	
	ErrorReceiver(healthcontentActivity activity){
		this.activity = activity;
	}

	/**
	 * Only "ERROR" is handled. A broadcast without "err" leaves status null and is ignored.
	 */
	public final void onReceive(Context context, Intent intent){
		if (intent.getAction().equals("com.android.flypigeon.hasMsgUpdated")) {
			String status = intent.getStringExtra("err");
			if ("ERROR".equals(status)) {
					healthcontentActivity.showRemoteLoginDialog(activity);
			}
		}
    }
}
