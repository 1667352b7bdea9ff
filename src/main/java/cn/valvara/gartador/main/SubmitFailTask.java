/*
 * SubmitThread posts this when the decoded reply does not start with "OK|". It dismisses the
 * progress dialog and shows a short failure toast.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class SubmitFailTask implements Runnable {
	final SubmitThread thread;

	SubmitFailTask(SubmitThread thread) {
		this.thread = thread;
	}

	@Override
	public final void run() {
		thread.listener.activity.progressDialog.dismiss();
		Toast.makeText(thread.listener.activity.getApplicationContext(),
				"提交题目失败,请稍后再试或检查网络", Toast.LENGTH_SHORT).show();
	}
}
