/*
 * Logout runnable. It releases the activity's resources, waits 200 ms and interrupts the given
 * counting thread. It then opens the login activity and finishes the current one.
 */
package cn.gartador.chat;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

/**
 * 退出
 *
 */
final class LaunchAfterDelay implements Runnable {
	LaunchAfterDelay(final CancelDialogClickListener cancelDialogClickListener,
			final Thread countThread) {
		this.owner = cancelDialogClickListener;
		this.thread = countThread;
	}

	@Override
	public final void run() {
		owner.activity.releaseResources();
		
		try {
			// If the sleep is interrupted, the counting thread is not interrupted, but login still
			// opens.
			Thread.sleep(200L);
			thread.interrupt();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		Intent loginIntent = new Intent(ActivityNames.loginActivity);
		owner.activity.startActivity(loginIntent);
		owner.activity.finish();
	}

	final CancelDialogClickListener owner;
	private final Thread thread;

}
