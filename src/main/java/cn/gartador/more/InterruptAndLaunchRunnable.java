/*
 * Runs on the Handler's thread: it calls CustomerActivity.prepareExit, waits 200 ms, interrupts
 * the given thread, then opens the login activity and finishes.
 */
package cn.gartador.more;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class InterruptAndLaunchRunnable implements Runnable {
	final ConfirmDismissListener parent;

	InterruptAndLaunchRunnable(ConfirmDismissListener parent, Thread thread) {
		this.parent = parent;
		this.thread = thread;
	}

	private final Thread thread;

	@Override
	public final void run() {
		CustomerActivity.prepareExit(this.parent.activity);
		try {
			Thread.sleep(200);
			thread.interrupt();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		Intent intent = new Intent(ActivityNames.loginActivity);
		this.parent.activity.startActivity(intent);
		this.parent.activity.finish();
	}
}
