/*
 * Runs on the FriendActivityback handler once LoadTimeoutThread has counted 60 seconds; unless
 * loginAlertEnabled is set, it opens the login activity and finishes the current screen.
 */
package cn.valvara.gartador.friend;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class LoadTimeoutRunnable implements Runnable {

	final LoadTimeoutThread timeoutThread;

	LoadTimeoutRunnable(LoadTimeoutThread timeoutThread) {
		this.timeoutThread = timeoutThread;
	}

	@Override
	public final void run() {
		if (!this.timeoutThread.activity.loginAlertEnabled) {
			Intent intent = new Intent(ActivityNames.loginActivity);
			timeoutThread.activity.startActivity(intent);
			timeoutThread.activity.finish();
		}
	}
}
