/*
 * Broadcast receiver for the HR activity. For the hasMsgUpdated action it reads the "err" extra,
 * and when that equals "ERROR" it shows the remote-login dialog.
 */
package cn.valvara.gartador.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 接收错误消息的接收器。
 *
 */
final class HRMsgErrorReceiver extends BroadcastReceiver {
	/**
	 * 外部类的引用。
	 */
	private final HRActivity activity;

	/**
	 * 构造器。
	 */
	HRMsgErrorReceiver(final HRActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onReceive(final Context context, final Intent intent) {
		// Intents with any other action are ignored.
		if (intent.getAction().equals(
				"com.android.flypigeon.hasMsgUpdated")) {
			final String err = intent.getStringExtra("err");
			final String errStr = "ERROR";
			if (err.equals(errStr)) { // 如果是错误消息

				HRActivity.showRemoteLoginDialog(activity);

			}
		}
	}
}
