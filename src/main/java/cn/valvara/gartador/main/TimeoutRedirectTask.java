/*
 * TimeoutThread posts this when its count runs out. Unless logoutDialogShown is set, it starts the
 * login activity by action name and finishes the current activity; otherwise it does nothing.
 */
package cn.valvara.gartador.main;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class TimeoutRedirectTask implements Runnable {
	final TimeoutThread timeoutThread;

	TimeoutRedirectTask(TimeoutThread timeoutThread) {
		this.timeoutThread = timeoutThread;
	}

	@Override
	public final void run() {
		if (!timeoutThread.activity.logoutDialogShown) {
			Intent intent = new Intent(
					ActivityNames.loginActivity);
			timeoutThread.activity
					.startActivity(intent);
			timeoutThread.activity.finish();
		}
	}
}
