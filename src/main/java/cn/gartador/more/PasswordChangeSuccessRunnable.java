/*
 * Runs on the activity's handler after a successful change: it dismisses the progress dialog and
 * shows a success toast.
 */
package cn.gartador.more;

import android.widget.Toast;

final class PasswordChangeSuccessRunnable implements Runnable{
	final PasswordChangeThread2 task;

	PasswordChangeSuccessRunnable(PasswordChangeThread2 task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.listener.activity.progressDialog.dismiss();
		Toast.makeText(task.listener.activity.getApplicationContext(), "密码修改成功", Toast.LENGTH_SHORT).show();
		
	}

}
