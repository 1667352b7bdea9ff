/*
 * Posted by TimeoutThread7 after a minute. It returns to login and finishes the activity only if
 * activity.threadStarted is still false by then.
 */
package cn.valvara.gartador.main;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class TimeoutExitRunnable implements Runnable {

	final TimeoutThread7 worker;

	TimeoutExitRunnable(TimeoutThread7 worker) {
		this.worker = worker;
	}

	public final void run() {
		if (!worker.activity.threadStarted) {
			Intent intent = new Intent(ActivityNames.loginActivity);
			worker.activity.startActivity(intent);
			worker.activity.finish();
		}
	}
}
