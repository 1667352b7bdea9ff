/*
 * Counts sixty one-second sleeps, logging each tick, then posts a single TimeoutExitTask3 and
 * stops; an interrupt ends the loop with nothing posted.
 */
package cn.gartador.more;

import android.util.Log;

final class TimeoutThread7 extends Thread {
	final cofflinefileActivity activity;
	TimeoutThread7(cofflinefileActivity activity) {
		super();
		this.activity = activity;
	}
	public final void run() {
		boolean flags = true;
		int i = 0;

		while (flags) {
			try {
				Thread.sleep(1000);
				i++;
				Log.d("TAG", "异地超时:" + i);
				if (i > 59) {
					activity.mHandler.post(new TimeoutExitTask3(this));
					i = 0;
					flags = false;
				}
			} catch (InterruptedException e) {
				i = 0;
				flags = false;
			}
		}
	}
}
