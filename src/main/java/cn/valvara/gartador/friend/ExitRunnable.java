/*
 * Logs the user out, waits 200 ms, interrupts the worker thread, then opens the login activity and
 * finishes the current screen.
 */
package cn.valvara.gartador.friend;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class ExitRunnable implements Runnable {

	final ExitDialogClickListener clickListener;
	private final Thread worker;

	ExitRunnable(ExitDialogClickListener clickListener, Thread worker) {
		this.clickListener = clickListener;
		this.worker = worker;
	}

	@Override
	public final void run() {
		clickListener.activity.logout();
		
		try {
			Thread.sleep(200L);
			// If the sleep is interrupted, the worker is not interrupted, but the move to the
			// login screen still happens.
			this.worker.interrupt();
		} catch (InterruptedException err) {
			err.printStackTrace();
		}

		Intent intent = new Intent(ActivityNames.loginActivity);
		clickListener.activity.startActivity(intent);
		clickListener.activity.finish();
	}
}
