package cn.valvara.gartador.friend;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class CancelTask implements Runnable {
	CancelTask(CancelClickListener listener, Thread thread) {
		this.listener = listener;
		this.thread = thread;
	}

	/**
	 * Runs markThreadPending, waits 200 ms on the handler thread, and then interrupts the given thread.
	 * If that is a TimeoutThread, its loop ends without posting a timeout.
	 */
	public final void run() {
		GRgetActivity.markThreadPending(listener.activity);
		try {
			Thread.sleep(200L);
			thread.interrupt();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// Login is opened and the activity finished even if the sleep was interrupted.
		Intent intent = new Intent(
				ActivityNames.loginActivity);
		listener.activity.startActivity(intent);
		listener.activity.finish();
	}
	final CancelClickListener listener;
	private final Thread thread;
}
