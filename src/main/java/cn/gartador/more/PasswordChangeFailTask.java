/*
 * Posted to the handler when a password change fails or throws. It closes the progress dialog and
 * shows a failure toast.
 */
package cn.gartador.more;

import android.widget.Toast;

final class PasswordChangeFailTask implements Runnable {
	final PasswordChangeThread owner;

	PasswordChangeFailTask(PasswordChangeThread thread) {
		owner = thread;
	}

	@Override
	public final void run() {
		PasswordChangeFailTask.this.owner.owner.owner.activity.progressDialog
				.dismiss();
		Toast.makeText(PasswordChangeFailTask.this.owner.owner.owner.activity,
				"修改密码失败,请稍后再试", Toast.LENGTH_SHORT).show();
	}
}
