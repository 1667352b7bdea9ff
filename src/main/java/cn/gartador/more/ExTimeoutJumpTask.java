/*
 * Posted by the timeout thread. Unless remoteLoginShown is set, it opens the login screen and
 * finishes the activity.
 */
package cn.gartador.more;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class ExTimeoutJumpTask implements Runnable {
	final ExTimeoutThread thread;

	ExTimeoutJumpTask(ExTimeoutThread timeoutThread) {
		thread = timeoutThread;
	}

	@Override
	public final void run() {
		if (!thread.activity.remoteLoginShown) {
			Intent intent = new Intent(ActivityNames.loginActivity);
			thread.activity.startActivity(intent);
			thread.activity.finish();
		}
	}
}
