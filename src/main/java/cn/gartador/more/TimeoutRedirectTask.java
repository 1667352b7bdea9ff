/*
 * Posted when the watch thread's minute runs out; unless a dialog is pending, it opens the login
 * screen and finishes this activity.
 */
package cn.gartador.more;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class TimeoutRedirectTask implements Runnable {
	final TimeoutWatchThread owner;

	TimeoutRedirectTask(TimeoutWatchThread owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		if (!owner.activity.dialogPending) {
			Intent loginIntent = new Intent(ActivityNames.loginActivity);
			owner.activity.startActivity(loginIntent);
			owner.activity.finish();
		}
	}
}
