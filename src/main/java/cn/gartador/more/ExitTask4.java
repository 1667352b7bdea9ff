/*
 * When run, marks the dialog pending through setDialogPending, waits 200 ms, interrupts the given
 * thread, then starts the login activity and finishes the current one.
 */
package cn.gartador.more;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class ExitTask4 implements Runnable {
	final ExitDialogClickListener3 listener;
	private final Thread thread;

	ExitTask4(ExitDialogClickListener3 listener, Thread thread) {
		this.listener = listener; this.thread = thread;
	}

	public final void run() {
		cofflinefileActivity.setDialogPending(listener.activity);
		try {
			// If this sleep is interrupted, the target thread is not interrupted, but login still
			// opens.
			Thread.sleep(200L);
			thread.interrupt();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		Intent intent = new Intent(ActivityNames.loginActivity);
		listener.activity.startActivity(intent);
		listener.activity.finish();
	}
}
