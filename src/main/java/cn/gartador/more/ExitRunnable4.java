/*
 * Leaves the content screen for login: it resets first-load state, waits 200 ms and interrupts the
 * worker, then starts the login activity and finishes this one.
 */
package cn.gartador.more;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class ExitRunnable4 implements Runnable {

	final ExitDialogListener3 listener;
	private final Thread worker;
	
	ExitRunnable4(ExitDialogListener3 listener, Thread thread){
		this.listener = listener;
		this.worker = thread;
	}
	public final void run(){
		healthcontentActivity.resetFirstLoad(listener.activity);
		try {
			// If this sleep is interrupted, interrupt() is skipped, but the switch to login still
			// runs.
			Thread.sleep(200);
			worker.interrupt();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		Intent intent = new Intent(ActivityNames.loginActivity);

		listener.activity.startActivity(intent);

		listener.activity.finish();
    }
}
