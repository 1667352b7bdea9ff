/*
 * Counts one-second sleeps on a background thread. Once the count runs out it posts
 * TimeoutRedirectTask and stops. An interrupt ends the loop silently, without posting anything.
 */
package cn.valvara.gartador.main;

import android.util.Log;

final class TimeoutThread extends Thread {
	final questLjActivity activity;

	TimeoutThread(questLjActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void run() {
		boolean isRun = true;
		int count = 0;
		// after about 60 seconds, hand over to the redirect task
		while (isRun) {
			try {
				sleep(1000L);
				count++;
				Log.d("TAG", "异地超时:" + count);
				// count first exceeds 59 after the 60th sleep, so the redirect is posted once,
				// about 60 s after the thread starts.
				if (count > 59) {
					activity.handler.post(new TimeoutRedirectTask(this));
					isRun = false;
					count = 0;
				}
			} catch (InterruptedException e) {
				isRun = false;
				count = 0;
			}
		}
	}
}
