/*
 * Exit sequence: prepare the activity, wait 200 ms, interrupt the worker thread, then open the
 * login screen and finish.
 */
package cn.gartador.more;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class ExitTask3 implements Runnable {
	final ExitConfirmListener listener;
	private final Thread worker;

	ExitTask3(ExitConfirmListener exitConfirmListener, Thread thread) {
		listener = exitConfirmListener;
		this.worker = thread;
	}

	@Override
	public final void run() {
		MoreExActivity.prepareExit(listener.activity);
		try {
			// Blocks the handler's thread. An interrupt here skips worker.interrupt() but still
			// goes on to the login screen.
			Thread.sleep(200L);
			worker.interrupt();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		Intent intent = new Intent(ActivityNames.loginActivity);
		listener.activity.startActivity(intent);
		listener.activity.finish();
	}
}
