/*
 * Counts seconds on a background thread. At the sixtieth tick it posts one TimeoutRedirectTask and
 * stops; an interrupt stops it with no redirect.
 */
package cn.gartador.more;

import android.util.Log;

final class TimeoutWatchThread extends Thread {
	final shmaninfoActivity activity;

	TimeoutWatchThread(shmaninfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		boolean keepRunning = true;
		int elapsed = 0;
		while (keepRunning) {
			try {
				Thread.sleep(1000);
				elapsed++;
				Log.d("TAG", "异地超时:" + elapsed);
				if (elapsed > 59) {
					activity.handler.post(new TimeoutRedirectTask(this));
					elapsed = 0;
					keepRunning = false;
				}
			} catch (InterruptedException e) {
				elapsed = 0;
				keepRunning = false;
			}
		}
	}
}
