/*
 * Posted to the activity's handler when the member timeout expires.
 */
package cn.gartador.more;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class TimeoutLaunchRunnable implements Runnable {
	final TimeoutWatchdogThread parent;

	TimeoutLaunchRunnable(TimeoutWatchdogThread parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		// Opens the login screen and finishes only when firstShow is false; otherwise it does
		// nothing.
		if (!this.parent.activity.firstShow) {
			Intent intent = new Intent(ActivityNames.loginActivity);
			this.parent.activity.startActivity(intent);
			this.parent.activity.finish();
		}
	}
}
