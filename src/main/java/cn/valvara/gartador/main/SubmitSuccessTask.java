/*
 * SubmitThread posts this when the reply starts with "OK|". It dismisses the progress dialog,
 * shows a long success toast, then finishes the activity.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class SubmitSuccessTask implements Runnable {
	final SubmitThread thread;

	SubmitSuccessTask(SubmitThread thread) {
		this.thread = thread;
	}

	@Override
	public final void run() {
		thread.listener.activity.progressDialog.dismiss();
		Toast.makeText(thread.listener.activity.getApplicationContext(),
				"提交题目成功,请等待审核", Toast.LENGTH_LONG).show();
		thread.listener.activity.finish();
	}
}
