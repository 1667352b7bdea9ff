/*
 * Runs on the UI thread after a "timeout" logout reply. It dismisses the listener's progress
 * dialog, opens LoginActivity, cancels the activity's notifications and finishes it, reaching the
 * activity through LogoutTimeoutThread, then LogoutThread, then the listener.
 */
package cn.valvara.gartador.main;

import android.content.Intent;

import cn.valvara.gartador.login.LoginActivity;

final class LogoutTimeoutRedirect implements Runnable {
	final LogoutTimeoutThread parent;

	LogoutTimeoutRedirect(LogoutTimeoutThread logoutTimeoutThread) {
		this.parent = logoutTimeoutThread;
	}

	@Override
	public final void run() {
		this.parent.parent.logoutListener.progressDialog.dismiss();
		this.parent.parent.logoutListener.activity
				.startActivity(new Intent(this.parent.parent.logoutListener.activity
						.getApplicationContext(), LoginActivity.class));
		this.parent.parent.logoutListener.activity.cancelNotifications();
		this.parent.parent.logoutListener.activity.finish();
	}
}
