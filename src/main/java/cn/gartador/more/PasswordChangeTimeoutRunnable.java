/*
 * Runs on the activity's handler after a timeout or error: it dismisses the progress dialog and
 * shows a connection-timeout toast.
 */
package cn.gartador.more;

import android.widget.Toast;

final class PasswordChangeTimeoutRunnable implements Runnable{
	final PasswordChangeThread2 task;

	PasswordChangeTimeoutRunnable(PasswordChangeThread2 task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.listener.activity.progressDialog.dismiss();
		Toast.makeText(task.listener.activity.getApplicationContext(), "连接超时", Toast.LENGTH_SHORT).show();
		
	}

}
