/*
 * Runs the exit sequence on the handler: it returns the activity to its welcome state, waits 200
 * ms, interrupts the given thread, then opens login and finishes.
 */
package cn.gartador.more;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class ExitTask implements Runnable {
	final ExitDialogListener owner;
	private final Thread thread;

	ExitTask(ExitDialogListener owner, Thread thread) {
		this.owner = owner;
		this.thread = thread;
	}

	@Override
	public final void run() {
		shmaninfoActivity.exitToWelcome(owner.activity);
		try {
			Thread.sleep(200);
			thread.interrupt();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		Intent loginIntent = new Intent(ActivityNames.loginActivity);
		owner.activity.startActivity(loginIntent);
		// Finishing after starting login keeps this activity off the back stack.
		owner.activity.finish();
	}
}
