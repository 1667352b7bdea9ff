/*
 * Runs on the UI thread for TimeoutThread3. Unless the activity's loadtag is true, it opens the
 * activity named by ActivityNames.loginActivity and finishes MCActivity.
 */
package cn.valvara.gartador.main;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class SessionExpiryRedirect implements Runnable {
	final TimeoutThread3 parent;

	SessionExpiryRedirect(TimeoutThread3 timeoutThread) {
		this.parent = timeoutThread;
	}

	@Override
	public final void run() {
		if (!this.parent.activity.loadtag) {
			Intent intent = new Intent(ActivityNames.loginActivity);
			this.parent.activity.startActivity(intent);
			this.parent.activity.finish();
		}
	}
}
