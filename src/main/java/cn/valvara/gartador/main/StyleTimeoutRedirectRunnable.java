/*
 * Posted by StyleTimeoutWatchdogThread after its timeout. It opens the login screen and finishes
 * the activity, unless threadNotStarted is true by then.
 */
package cn.valvara.gartador.main;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class StyleTimeoutRedirectRunnable implements Runnable {

	final StyleTimeoutWatchdogThread owner;

	StyleTimeoutRedirectRunnable(StyleTimeoutWatchdogThread owner) {
		this.owner = owner;
	}

	public final void run() {
		if (!this.owner.activity.threadNotStarted) {
			Intent intent = new Intent(ActivityNames.loginActivity);
			this.owner.activity.startActivity(intent);
			this.owner.activity.finish();
		}
	}
}
