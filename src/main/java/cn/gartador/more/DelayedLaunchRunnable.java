/*
 * Closes the screen in three steps: it marks the activity's timeout thread idle, interrupts the
 * given thread, then opens the login activity.
 */
package cn.gartador.more;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class DelayedLaunchRunnable implements Runnable {
	final DialogStopClickListener owner;

	DelayedLaunchRunnable(DialogStopClickListener owner, Thread thread) {
		this.owner = owner;
		this.thread = thread;
	}

	private final Thread thread;

	@Override
	public final void run() {
		AboutusActivity.markTimeoutThreadIdle(this.owner.activity);
		
		try {
			// If this sleep is interrupted, the thread is not interrupted, but the login screen
			// still opens.
			Thread.sleep(200);
			thread.interrupt();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		Intent intent = new Intent(ActivityNames.loginActivity);
		this.owner.activity.startActivity(intent);
		this.owner.activity.finish();
	}
}
