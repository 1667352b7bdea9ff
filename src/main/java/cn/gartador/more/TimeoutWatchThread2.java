/*
 * Background countdown that wakes once a second and, after the sixtieth wake, posts
 * LaunchActivityRunnable once and stops; an interrupt stops it without posting.
 */
package cn.gartador.more;

import android.util.Log;

final class TimeoutWatchThread2 extends Thread {

	final offlinefileActivity activity;

	TimeoutWatchThread2(offlinefileActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		int i;
		boolean running;
		i = 0;
		running = true;
		while (running) {
			try {
				Thread.sleep(1000L);
				i++;
				Log.d("TAG", (new StringBuilder()).append("异地超时:").append(i)
						.toString());
				// i first exceeds 59 on the sixtieth wake, about sixty seconds after the thread
				// starts.
				if (i > 59) {
					activity.uiHandler.post(new LaunchActivityRunnable(this));
					running = false;
					i = 0;
				}
			} catch (InterruptedException e) {
				running = false;
				i = 0;
			}
		}
		return;
	}
}
