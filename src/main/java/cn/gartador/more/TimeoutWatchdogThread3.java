/*
 * Counts seconds in a background loop; after 60 one-second sleeps it posts TimeoutExitTask2 to the
 * activity's handler and stops. An interrupt stops it early without posting anything.
 */
package cn.gartador.more;

import android.util.Log;

/**
 * 超时看门狗线程
 */
final class TimeoutWatchdogThread3 extends Thread {
	final WFSendActivity activity;

	TimeoutWatchdogThread3(WFSendActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		boolean running = true;
		int overtime = 0;
		while (running) {
			try {
				Thread.sleep(1000L);
				overtime++;
				Log.d("TAG", new StringBuilder("异地超时:").append(overtime).toString());
				if (overtime > 59) {
					activity.handler.post(new TimeoutExitTask2(this));
					running = false;
					overtime = 0;
				}
			} catch (InterruptedException e) {
				running = false;
				overtime = 0;
			}
		}
	}
}
