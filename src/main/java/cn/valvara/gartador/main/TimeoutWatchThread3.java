package cn.valvara.gartador.main;

import android.util.Log;

final class TimeoutWatchThread3 extends Thread {
	final questFetchActivity activity;

	TimeoutWatchThread3(questFetchActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		// counts seconds and posts the timeout handler after 60 of them;
		// an interrupt stops the watch
		int count = 0;
		int timeout = 1;
		while (timeout != 0) {
			try {
				sleep(1000L);
				count++;
				Log.d("TAG", "异地超时:" + count);
				// count > 59 fires on the 60th one-second tick, about 60 s after start. Clearing
				// timeout ends the loop.
				if (count > 59) {
					activity.uiHandler.post(new TimeoutExitRunnable2(this));
					count = 0;
					timeout = 0;
				}
			} catch (InterruptedException e) {
				count = 0;
				timeout = 0;
			}
		}
	}
}
