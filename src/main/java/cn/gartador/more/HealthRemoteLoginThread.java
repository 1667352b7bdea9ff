package cn.gartador.more;

import android.content.Intent;
import android.util.Log;
import cn.valvara.gartador.dialog.ActivityNames;

/**
 * 异地登陆: 60 s after the dialog, the login screen opens unless the thread was stopped.
 */
final class HealthRemoteLoginThread extends Thread {
	final healthActivity activity;

	HealthRemoteLoginThread(healthActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		int seconds = 0;
		while (true) {
			try {
				sleep(1000L);
				seconds++;
				Log.d("TAG", "异地超时:" + seconds);
				if (seconds > 59) {
					activity.handler.post(new Runnable() {
						public void run() {
							activity.startActivity(new Intent(ActivityNames.loginActivity));
							activity.finish();
						}
					});
					return;
				}
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}
