/*
 * One-second ticker that posts LoadTimeoutRunnable to the activity's handler if it is not
 * interrupted within 60 seconds.
 */
package cn.valvara.gartador.friend;

import android.util.Log;

final class LoadTimeoutThread extends Thread {
	final FriendActivityback activity;

	LoadTimeoutThread(FriendActivityback activity) {
		this.activity = activity;
	}

	public void run() {
		boolean isRunning = true;
		int k = 0;

		// counts seconds until interrupted; after 60 seconds the timeout task is posted
		while (isRunning) {
			try {
				Thread.sleep(1000L);
				++k;
				Log.d("TAG", "异地超时:" + k);

				// k counts completed sleeps, so k = 60 posts the task and ends the loop; an
				// earlier interrupt exits without posting.
				if (k > 59) {
					this.activity.handler.post(new LoadTimeoutRunnable(this));
					k = 0;
					isRunning = false;
				}
			} catch (InterruptedException e) {
				k = 0;
				isRunning = false;
			}
		}
	}
}
