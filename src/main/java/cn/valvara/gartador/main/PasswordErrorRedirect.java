/*
 * Posted by PasswordErrorTimeoutThread at the end of its count. It opens the activity named by
 * ActivityNames.loginActivity and finishes MCActivity, but only while canShowDialog is false,
 * otherwise it does nothing.
 */
package cn.valvara.gartador.main;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class PasswordErrorRedirect implements Runnable {
	final PasswordErrorTimeoutThread parent;

	PasswordErrorRedirect(PasswordErrorTimeoutThread passwordErrorTimeoutThread) {
		this.parent = passwordErrorTimeoutThread;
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
