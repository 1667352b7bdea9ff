/*
 * Runs on the uiHandler after a cancel: resets the activity's thread flag, waits 200 ms,
 * interrupts the given thread, then opens the login activity and finishes the current one.
 */
package cn.valvara.gartador.main;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class CancelDownloadRunnable implements Runnable {
	final CancelDownloadListener listener;
	private final Thread thread;

	CancelDownloadRunnable(CancelDownloadListener listener, Thread thread) {
		this.listener = listener;
		this.thread = thread;
	}

	public final void run() {
		questFetchActivity.resetThreadFlag(listener.activity);
		try {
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
