/*
 * Listens for the "com.android.flypigeon.hasMsgUpdated" broadcast and dispatches on its "err"
 * extra: "ERROR" shows the remote-login alert, "cs_up" refreshes upload progress with (false,
 * "1"), "cs_up_fin" with (true, "1"), and "cs_up_timeout" with (false, "0"); other values are
 * ignored.
 */
package cn.valvara.gartador.friend;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

final class MsgUpdateReceiver extends BroadcastReceiver {

	final CSActivity activity;

	MsgUpdateReceiver(CSActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if(intent.getAction().equals("com.android.flypigeon.hasMsgUpdated")){
			String info = intent.getStringExtra("err");
			if(info.equals("ERROR")){
				Log.d("TAG", "异地登陆");
				CSActivity.showRemoteLoginAlert(activity);
			}else if(info.equals("cs_up")){
				CSActivity.refreshUploadProgress(activity, false,"1");
			}else if(info.equals("cs_up_fin")){
				CSActivity.refreshUploadProgress(activity, true,"1");
			}else if(info.equals("cs_up_timeout")){
				CSActivity.refreshUploadProgress(activity, false,"0");
			}
		}
	}
}
