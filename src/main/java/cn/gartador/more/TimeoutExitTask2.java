/*
 * Runs on the handler when the watchdog expires and, only if canStartThread is still false, opens
 * the login screen and finishes this activity.
 */
package cn.gartador.more;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class TimeoutExitTask2 implements Runnable {
	final TimeoutWatchdogThread3 outer;

	TimeoutExitTask2(TimeoutWatchdogThread3 timeoutwatchdogthread) {
		outer = timeoutwatchdogthread;
	}

	@Override
	public final void run() {
		if (!outer.activity.canStartThread) {
			Intent i = new Intent(ActivityNames.loginActivity);
			outer.activity.startActivity(i);
			outer.activity.finish();
		}
	}
}
