package cn.valvara.gartador.login;

import android.util.Log;

/**
 * Posted by LoginWatchdogThread on an "OK|..." reply: stores it and opens the main screen.
 */
final class LoginSuccessRunnable implements Runnable {
	final LoginWatchdogThread thread;
	private final String result;

	LoginSuccessRunnable(LoginWatchdogThread thread, String result) {
		this.thread = thread;
		this.result = result;
	}

	@Override
	public final void run() {
		try {
			thread.activity.saveLoginInfo(result, "net");
		} catch (Exception e) {
			Log.e("error", "login", e);
			try {
				thread.activity.progressDialog.dismiss();
			} catch (Exception e1) {
			}
		}
	}
}
