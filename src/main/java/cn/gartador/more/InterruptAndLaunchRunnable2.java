/*
 * Runs on the UI thread after the cancel button is pressed: it calls resetDialogPending, waits 200
 * ms, interrupts the given thread, then opens the login activity and finishes this one.
 */
package cn.gartador.more;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class InterruptAndLaunchRunnable2 implements Runnable {
	final CancelDialogClickListener listener;
	private final Thread thread;

	InterruptAndLaunchRunnable2(CancelDialogClickListener clicklistener,
			Thread thread) {
		listener = clicklistener;
		this.thread = thread;
	}

	public final void run() {
		offlinefileActivity.resetDialogPending(listener.activity);
		try {
			// The sleep blocks the UI thread for 200 ms; if the sleep is interrupted, the thread
			// is not interrupted, but the login launch still happens.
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
