/*
 * Runs on the activity's handler once the sixty-second countdown ends. Unless loginAlertAllowed is
 * set, it opens the login screen and finishes the activity.
 */
package cn.valvara.gartador.friend;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class BackTimeoutRunnable implements Runnable {

	final BackTimeoutThread thread;
	
	BackTimeoutRunnable(BackTimeoutThread thread) {
		this.thread = thread;
	}

	public void run()
	{
		if (!this.thread.activity.loginAlertAllowed)
		{
			Intent intent = new Intent(ActivityNames.loginActivity);
			this.thread.activity.startActivity(intent);
			this.thread.activity.finish();
		}
	}
}
