package cn.gartador.more;

import android.widget.Toast;

final class PasswordChangeFailRunnable implements Runnable{
	final PasswordChangeThread2 task;

	PasswordChangeFailRunnable(PasswordChangeThread2 task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.listener.activity.progressDialog.dismiss();
		Toast.makeText(task.listener.activity.getApplicationContext(), "修改密码失败,请稍后再试", Toast.LENGTH_SHORT).show();
		
	}

}
