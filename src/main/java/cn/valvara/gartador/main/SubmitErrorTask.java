/*
 * SubmitThread posts this when submission throws. It dismisses the progress dialog and shows a
 * short toast saying the submission failed, keeping the activity open.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class SubmitErrorTask implements Runnable {
	final SubmitThread thread;

	SubmitErrorTask(SubmitThread thread) {
		this.thread = thread;
	}

	@Override
	public final void run() {
		thread.listener.activity.progressDialog.dismiss();
		Toast.makeText(thread.listener.activity.getApplicationContext(),
				"提交题目失败,请稍后再试或检查网络", Toast.LENGTH_SHORT).show();
	}
}
