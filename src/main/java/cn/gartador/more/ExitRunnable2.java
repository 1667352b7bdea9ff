/*
 * Exit step that hides loading, waits 200 ms, interrupts the given thread, then starts the login
 * intent action and finishes the activity.
 */
package cn.gartador.more;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class ExitRunnable2 implements Runnable {
	
	
	ExitRunnable2(ExitClickListener2 exitClickListener2, Thread thread) {
		
		this.listener = exitClickListener2;
		this.thread = thread;
	}
	
	
	final ExitClickListener2 listener;
	private final Thread thread;
	
	@Override
	public final void run() {
		
		WBActivity.hideLoading(listener.activity);
		// If the sleep is interrupted, interrupt() is skipped but the login screen still opens.
		try {
			Thread.sleep(200);
			thread.interrupt();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	
		Intent intent = new Intent(ActivityNames.loginActivity);
		listener.activity.startActivity(intent);
		listener.activity.finish();
		
	}
}
