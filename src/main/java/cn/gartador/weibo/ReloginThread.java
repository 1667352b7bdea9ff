package cn.gartador.weibo;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import cn.valvara.gartador.dialog.ActivityNames;

/**
 * 异地登陆: after 60 s without an answer the login screen opens, unless the thread was stopped.
 * Serves wyNewsActivity and, through HealthRemoteLoginThread, healthActivity.
 */
public class ReloginThread extends Thread {
	final Activity activity;
	final Handler handler;

	ReloginThread(wyNewsActivity activity) {
		this(activity, activity.handler);
	}

	public ReloginThread(Activity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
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
					handler.post(new Runnable() {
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
