/*
 * Counts seconds and, after sixty one-second sleeps, posts a TimeoutRunnable2 to the activity's
 * handler and stops. Interrupting the thread ends the loop without posting anything.
 */
package cn.valvara.gartador.member;

import android.util.Log;

final class TimeoutThread extends Thread {
	final LinShiActivity activity;

	TimeoutThread(LinShiActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		int key = 1;
		int limit = 0;
		while (key != 0)
			try {
				Thread.sleep(1000L);
				limit++;
				Log.d("TAG", "异地超时:" + limit);
				// The test limit > 59 first holds on the 60th tick, about one minute after start.
				if (limit > 59) {
					this.activity.handlerS.post(new TimeoutRunnable2(
							this));
					limit = 0;
					key = 0;
				}
			} catch (InterruptedException e) {
				limit = 0;
				key = 0;
			}
	}
}
