/*
 * Main-thread exit path after the user confirms. It stops the activity's threads, waits briefly,
 * interrupts the given worker, opens the login activity and finishes this one.
 */
package cn.valvara.gartador.main;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class StopThreadAndExitRunnable implements Runnable {

	final ConfirmDialogListener listener;
	private final Thread worker;

	StopThreadAndExitRunnable(ConfirmDialogListener listener, Thread thread) {
		this.listener = listener;
		worker = thread;
	}

	public final void run() {
		bcActivity.stopThreads(listener.activity);
		try {
			// The 200 ms sleep runs on the main thread, since this runnable is posted to
			// mainHandler. If the sleep is interrupted, the worker is not interrupted, but
			// navigation to login still happens.
			Thread.sleep(200);
			worker.interrupt();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// The login screen is started by the action string held in ActivityNames.loginActivity.
		Intent intent = new Intent(ActivityNames.loginActivity);
		listener.activity.startActivity(intent);
		listener.activity.finish();
	}
}
