/*
 * Runs on the activity handler after the user confirms. It clears the login state, waits 200 ms,
 * interrupts the given thread, then starts the login activity by action name and finishes the
 * current one.
 */
package cn.valvara.gartador.main;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class LogoutTask implements Runnable {
	final ConfirmClickListener listener;
	private final Thread thread;

	LogoutTask(ConfirmClickListener listener, Thread thread) {
		this.listener = listener;
		this.thread = thread;
	}

	@Override
	public final void run() {
		questLjActivity.clearLoginState(listener.activity);
		try {
			// If this sleep is interrupted, the stack trace is printed and the interrupt call is
			// skipped, but navigation to login still happens.
			Thread.sleep(200L);
			thread.interrupt();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		Intent intent = new Intent(
				ActivityNames.loginActivity);
		listener.activity.startActivity(intent);
		listener.activity.finish();
	}
}
