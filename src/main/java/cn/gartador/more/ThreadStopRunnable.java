/*
 * Handler task that marks the activity's thread idle, waits 200 ms, interrupts the given thread,
 * then opens the login screen and finishes the activity.
 */
package cn.gartador.more;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class ThreadStopRunnable implements Runnable {

	final ThreadStopClickListener owner;
	private final Thread thread;

	ThreadStopRunnable(ThreadStopClickListener threadStopClickListener,
			Thread thread) {
		owner = threadStopClickListener;
		this.thread = thread;
	}

	@Override
	public final void run() {
		Intent intent;
		shshowActivity.markThreadIdle(this.owner.activity);
		try {
			Thread.sleep(200L);
			this.thread.interrupt();
		} catch (InterruptedException e) {
			// If the sleep is interrupted, the target thread is not interrupted, but login still
			// opens and the activity still finishes.
			e.printStackTrace();
		}

		intent = new Intent(ActivityNames.loginActivity);
		this.owner.activity.startActivity(intent);
		this.owner.activity.finish();
	}
}
