/*
 * Runs on the activity's handler after the interrupt dialog is clicked. It calls resetDialogFlag,
 * waits 200 ms, interrupts the given thread, then starts the login activity and finishes
 * LinShiActivity. If the sleep itself is interrupted, the thread is not interrupted, but the login
 * screen still opens.
 */
package cn.valvara.gartador.member;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class ReturnToLoginRunnable implements Runnable {

	final InterruptDialogListener parent;
	private final Thread thread;
	
	ReturnToLoginRunnable(InterruptDialogListener dialogListener, Thread thread) {
		this.parent = dialogListener;
		this.thread = thread;
	}

	@Override
	public final void run() {
		LinShiActivity.resetDialogFlag(this.parent.activity);

		try {
			Thread.sleep(200L);
			thread.interrupt();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		Intent intent = new Intent(ActivityNames.loginActivity);
		this.parent.activity.startActivity(intent);
		this.parent.activity.finish();
	}
}
