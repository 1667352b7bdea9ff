/*
 * Broadcast receiver that acts only on the hasMsgUpdated action; when that intent's "err" extra
 * equals "ERROR", it asks bcActivity to show its settings dialog.
 */
package cn.valvara.gartador.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class MsgUpdateReceiver3 extends BroadcastReceiver {
	final bcActivity activity;

	MsgUpdateReceiver3(bcActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("com.android.flypigeon.hasMsgUpdated")) {
			String resultString = intent.getStringExtra("err");
			if (resultString.equals("ERROR")) {
				activity.displaySettingsDialog();
			}
		}
	}
}
