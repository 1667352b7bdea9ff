/*
 * Posted by TimeoutWatchThread2 when its countdown ends; it opens the login activity and finishes
 * the current one, but only while the activity's dialogPending flag is false.
 */
package cn.gartador.more;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class LaunchActivityRunnable implements Runnable {

	final TimeoutWatchThread2 watchThread;

	LaunchActivityRunnable(TimeoutWatchThread2 TimeoutWatchThread2) {
		watchThread = TimeoutWatchThread2;
	}

	public final void run() {
		if (!watchThread.activity.dialogPending) {
			Intent intent = new Intent(ActivityNames.loginActivity);
			watchThread.activity.startActivity(intent);
			watchThread.activity.finish();
		}
	}
}
