/*
 * SubmitThread posts this when isSafeInput rejects the title or answer. It dismisses the progress
 * dialog and shows a short illegal-character toast, leaving the activity open.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class IllegalCharTask implements Runnable {
	final SubmitThread thread;

	IllegalCharTask(SubmitThread thread) {
		this.thread = thread;
	}

	@Override
	public final void run() {
		thread.listener.activity.progressDialog.dismiss();
		Toast.makeText(thread.listener.activity.getApplicationContext(), "含有非法特殊字符",
				Toast.LENGTH_SHORT).show();
	}
}
