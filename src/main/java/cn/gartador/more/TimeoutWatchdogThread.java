/*
 * Member timeout watchdog that counts seconds and logs each one.
 */
package cn.gartador.more;

import android.util.Log;

final class TimeoutWatchdogThread extends Thread {
	final CustomerActivity activity;

	TimeoutWatchdogThread(CustomerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		
		boolean isRun = true;
		int timeSeconds = 0;
		
		while (isRun) {
			try {
				Thread.sleep(1000);
				timeSeconds++;
				Log.d("TAG", "成员超时:" + timeSeconds);
				// Fires on the 60th tick, posts TimeoutLaunchRunnable once, then stops.
				if (timeSeconds>59) {
					activity.handler.post(new TimeoutLaunchRunnable(this));
					isRun = false;
				}
			} catch (InterruptedException e) {
				isRun = false;
			}
		}
	}
}
