/*
 * Runs the business login off the UI thread, posts one outcome runnable to the activity's handler,
 * and then posts one that dismisses the loading dialog.
 */
package cn.gartador.more;

import android.util.Log;

final class BusinessLoginThread extends Thread {
	final BusinessLoginClickListener owner;

	BusinessLoginThread(BusinessLoginClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		String result = this.owner.requestBusinessLogin();
		Log.d("shHttp", "商海登陆返回:" + result);
		if (result.startsWith("OK")) {
			// The field after the first pipe picks the screen. For example, "OK|0|..." reveals the
			// login form, and any other value opens the main screen.
			if (result.split("\\|")[1].equals("0")) {
				this.owner.activity.handler.post(new ShowLoginFormRunnable(
						BusinessLoginThread.this));
			} else {
				this.owner.activity.handler.post(new OpenMainRunnable(
						BusinessLoginThread.this));
			}
		} else if (result.equals("timeout")) {
			this.owner.activity.handler.post(new LoginTimeoutRunnable2(
					BusinessLoginThread.this));
		} else {
			this.owner.activity.handler.post(new NonVipRunnable(
					BusinessLoginThread.this));
		}
		this.owner.activity.handler.post(new DismissLoginDialogRunnable(
				BusinessLoginThread.this));
	}
}
