/*
 * Counts seconds on a background thread and posts TimeoutExitTask once when the limit is reached.
 * An interrupt stops the thread without posting anything.
 */
package cn.gartador.more;

import android.util.Log;

/**
 * 每秒计数,超过60秒后转到登录界面
 */
final class TimeoutWatchdog extends Thread {

	final tgActivity activity;

	TimeoutWatchdog(tgActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		int i = 0;
		boolean running = true;
		do {
			if (!running)
				break;
			try {
				Thread.sleep(1000L);
				i++;
				Log.d("TAG", (new StringBuilder("异地超时:")).append(i).toString());
				// i > 59 is first true on the 60th tick, about 60 s after start, so the exit task
				// is posted once and the loop ends.
				if (i > 59) {
					this.activity.uiHandler.post(new TimeoutExitTask(this));
					i = 0;
					running = false;
				}
			} catch (InterruptedException e) {
				i = 0;
				running = false;
			}
		} while (true);
	}
}
