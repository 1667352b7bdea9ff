package cn.valvara.gartador.login;

import android.app.AlertDialog;

import cn.valvara.gartador.R;

/**
 * Posted by LoginWatchdogThread when the login fails: closes the progress dialog and shows why.
 */
final class LoginFailRunnable implements Runnable {
	final LoginWatchdogThread thread;
	private final String message;

	LoginFailRunnable(LoginWatchdogThread thread, String message) {
		this.thread = thread;
		this.message = message;
	}

	@Override
	public final void run() {
		try {
			thread.activity.progressDialog.dismiss();
		} catch (Exception e) {
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(thread.activity);
		builder.setIcon(R.drawable.icon);
		builder.setTitle("警告:");
		builder.setMessage(message);
		builder.setPositiveButton("确定", null);
		AlertDialog dialog = builder.create();
		if (!dialog.isShowing())
			dialog.show();
	}
}
