/*
 * Posted by AsyncTimeoutThread at the end of its count. It opens the activity named by
 * ActivityNames.loginActivity and finishes MCActivity, only while canShowDialog is false.
 */
package cn.valvara.gartador.main;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class TimeoutRedirect implements Runnable {
	final AsyncTimeoutThread parent;

	TimeoutRedirect(AsyncTimeoutThread asyncTimeoutThread) {
		this.parent = asyncTimeoutThread;
	}

	@Override
	public final void run() {
		if (!this.parent.activity.canShowDialog) {
			Intent intent = new Intent(ActivityNames.loginActivity);
			this.parent.activity.startActivity(intent);
			this.parent.activity.finish();
		}
	}
}
