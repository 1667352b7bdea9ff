/*
 * Countdown thread for shshowActivity. It sleeps in one-second steps, and on the 60th step it
 * posts a TimeoutRunnable to the activity handler. An interrupt, such as the one from
 * ThreadStopRunnable, ends the loop without posting.
 */
package cn.gartador.more;

import android.util.Log;

final class TimeoutThread2 extends Thread {
	final shshowActivity activity;

	TimeoutThread2(shshowActivity showActivity) {
		this.activity = showActivity;
	}

	@Override
	public final void run() {
		boolean running = true;
		int count = 0;
		// count seconds; after 60 post the timeout, stop early when interrupted
		while (running) {
			try {
				Thread.sleep(1000L);
				count += 1;
				Log.d("TAG", "异地超时:" + count);
				if (count > 59) {
					this.activity.handler.post(new TimeoutRunnable(this));
					running = false;
					count = 0;
				}
			} catch (InterruptedException e) {
				running = false;
				count = 0;
			}
		}
	}
}
