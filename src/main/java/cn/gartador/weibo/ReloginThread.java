package cn.gartador.weibo;

import android.content.Intent;
import android.util.Log;
import cn.valvara.gartador.dialog.ActivityNames;

/**
 * 异地登陆: after 60 s without an answer the login screen opens.
 */
final class ReloginThread extends Thread {
	final wyNewsActivity activity;

	ReloginThread(wyNewsActivity activity) {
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
