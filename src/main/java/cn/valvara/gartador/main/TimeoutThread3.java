/*
 * Counts seconds on a background thread and logs each tick. On the 60th tick it posts a
 * SessionExpiryRedirect to the activity's handler and stops. An interrupt during sleep stops it
 * without posting.
 */
package cn.valvara.gartador.main;

import android.util.Log;

final class TimeoutThread3 extends Thread {

	final CLActivity activity;

	TimeoutThread3(CLActivity cLActivity) {
		activity = cLActivity;
	}

	public final void run() {
		boolean running = true;
		int times = 0;
		do {
			if (!running)
				break;
			try {
				sleep(1000L);
				times++;
				Log.d("TAG", (new StringBuilder("异地超时:")).append(times)
						.toString());
				if (times > 59) {
					activity.handler.post(new SessionExpiryRedirect(this));
					times = 0;
					running = false;
				}
			} catch (InterruptedException interruptedexception) {
				times = 0;
				running = false;
			}
		} while (true);
	}
}
