/*
 * Background timer that counts seconds. On the 60th tick (num goes from 59 to 60) it posts
 * TimeoutExitRunnable once and stops. An interrupt ends the loop without posting anything.
 */
package cn.valvara.gartador.main;

import android.util.Log;

final class TimeoutThread7 extends Thread {

	final bcActivity activity;

	TimeoutThread7(bcActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		boolean running = true;
		int num = 0;
		while (running) {
			try {
				sleep(1000);
				num++;
				Log.d("TAG", "异地超时:" + num);
				if (num > 59) {
					activity.mainHandler.post(new TimeoutExitRunnable(this));
					num = 0;
					running = false;
				}
			} catch (InterruptedException e) {
				running = false;
				num = 0;
			}
		}
	}
}
