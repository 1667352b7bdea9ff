/*
 * Counts seconds in the background, and after the 60th one-second sleep it posts TimeoutRunnable3
 * once and stops. An interrupt during a sleep stops it without posting.
 */
package cn.gartador.more;

import android.util.Log;

final class TimeoutThread9 extends Thread {

	final healthcontentActivity activity;
	
	TimeoutThread9(healthcontentActivity activity){
		this.activity = activity;
	}
	public final void run(){
		boolean running = true;
		int seconds = 0;
		while (running) {
			try {
				Thread.sleep(1000L);
				seconds++;
				Log.d("TAG", "异地超时:" + seconds);
				if (seconds > 59) {
					activity.handler.post(new TimeoutRunnable3(this));
					seconds = 0;
					running = false;

				}
			} catch (InterruptedException e) {
				seconds = 0;
				running = false;
			}
		}
    }
}
