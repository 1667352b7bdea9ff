/*
 * Posted when TimeoutWatchThread3 counts 60 seconds; if canStartThread is still false it opens the
 * login activity and finishes questFetchActivity, otherwise it does nothing.
 */
package cn.valvara.gartador.main;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class TimeoutExitRunnable2 implements Runnable {
	final TimeoutWatchThread3 timeoutThread;

	TimeoutExitRunnable2(TimeoutWatchThread3 timeoutThread) {
		this.timeoutThread = timeoutThread;
	}

	public final void run() {
		if (!timeoutThread.activity.canStartThread) {
			Intent intent = new Intent(ActivityNames.loginActivity);
			timeoutThread.activity.startActivity(intent);
			timeoutThread.activity.finish();
		}
	}
}
