package cn.valvara.gartador.main;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

/**
 * Runs resetLoginPending on the owner's activity, then stops the worker thread and moves to the login
 * screen.
 */
final class SplashExitRunnable implements Runnable {
	final CancelDialogListener owner;

     SplashExitRunnable(CancelDialogListener owner, Thread thread) {
        this.owner = owner;
		this.thread = thread;
	}

	private final Thread thread;

	public final void run() {
	   VisActivity.resetLoginPending(this.owner.activity);
	   // give the worker a moment, then stop it before leaving the screen
	   try {
		   Thread.sleep(200L);
		   this.thread.interrupt();
	   } catch (InterruptedException e) {
	     e.printStackTrace();
	   }
	   // If the sleep is interrupted, the worker is not interrupted, but the screen still switches
	   // to login.
	   Intent intent = new Intent(ActivityNames.loginActivity);
	   this.owner.activity.startActivity(intent);
	   this.owner.activity.finish();
	 } 
}
