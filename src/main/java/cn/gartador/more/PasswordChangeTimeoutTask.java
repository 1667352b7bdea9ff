/*
 * Posted when the server replies "timeout" to a password change. It closes the progress dialog and
 * shows a connection timeout toast.
 */
package cn.gartador.more;

import android.widget.Toast;

final class PasswordChangeTimeoutTask implements Runnable {
	final PasswordChangeThread owner;

	PasswordChangeTimeoutTask(PasswordChangeThread thread) {
		owner = thread;
	}

	@Override
	public final void run() {
		PasswordChangeTimeoutTask.this.owner.owner.owner.activity.progressDialog
				.dismiss();
		Toast.makeText(PasswordChangeTimeoutTask.this.owner.owner.owner.activity,
				"连接超时", Toast.LENGTH_SHORT).show();
	}
}
