/*
 * Posted after the server accepts a password change and the login record is saved. It closes the
 * progress dialog and shows a success toast.
 */
package cn.gartador.more;

import android.widget.Toast;

final class PasswordChangeSuccessTask implements Runnable {
	final PasswordChangeThread owner;

	PasswordChangeSuccessTask(PasswordChangeThread thread) {
		owner = thread;
	}

	@Override
	public final void run() {
		PasswordChangeSuccessTask.this.owner.owner.owner.activity.progressDialog
				.dismiss();
		Toast.makeText(PasswordChangeSuccessTask.this.owner.owner.owner.activity,
				"密码修改成功", Toast.LENGTH_SHORT).show();
	}
}
