/*
 * Runs on the activity's handler to end a cancelled send: it calls allowThreadStart, interrupts
 * the given thread after a short pause, then opens the login screen and finishes the activity.
 */
package cn.gartador.more;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class InterruptAndExitTask implements Runnable {
	final CancelSendDialogListener outer;

	private final Thread thread;

	InterruptAndExitTask(CancelSendDialogListener outer, Thread thread) {
		this.outer = outer;
		this.thread = thread;
	}

	@Override
	public final void run() {
		WFSendActivity.allowThreadStart(outer.activity);
		try {
			// Waits 200 ms after allowThreadStart before interrupting. This sleep blocks the handler's
			// thread meanwhile.
			Thread.sleep(200L);
			thread.interrupt();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		Intent i = new Intent(ActivityNames.loginActivity);
		outer.activity.startActivity(i);
		outer.activity.finish();
	}
}
