/*
 * Posted by TimeoutThread7 when its countdown ends; unless the activity's dialogPending is set, it
 * starts the login activity and finishes the current one.
 */
package cn.gartador.more;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class TimeoutExitTask3 implements Runnable {
	final TimeoutThread7 timeoutThread;
	TimeoutExitTask3(TimeoutThread7 timeoutThread) {
		this.timeoutThread = timeoutThread;
	}
	public final void run() {
		if (!timeoutThread.activity.dialogPending) {
			Intent intent = new Intent(ActivityNames.loginActivity);
			timeoutThread.activity.startActivity(intent);
			timeoutThread.activity.finish();
		}
	}
}
