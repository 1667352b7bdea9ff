package cn.gartador.more;

import android.util.Log;

/**
 * ctgActivity's "异地登陆" watchdog: after 60 s without an answer the login screen is opened.
 */
final class ReminderLoginWatchThread extends Thread {
	final ctgActivity activity;

	ReminderLoginWatchThread(ctgActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		int i = 0;
		boolean running = true;
		do {
			if (!running)
				break;
			try {
				Thread.sleep(1000L);
				i++;
				Log.d("TAG", "异地超时:" + i);
				if (i > 59) {
					this.activity.uiHandler.post(new ReminderLoginTimeoutTask(this));
					i = 0;
					running = false;
				}
			} catch (InterruptedException e) {
				i = 0;
				running = false;
			}
		} while (true);
	}
}
