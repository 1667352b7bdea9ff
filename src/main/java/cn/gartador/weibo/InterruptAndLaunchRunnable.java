/*
 * Posted after the user confirms a dialog. It hides the loading view, waits 200 ms, interrupts the
 * given thread, then opens the login screen and finishes the welcome activity.
 */
package cn.gartador.weibo;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class InterruptAndLaunchRunnable implements Runnable {
	final InterruptConfirmListener listener;

    InterruptAndLaunchRunnable(InterruptConfirmListener listener, Thread thread) {
		this.listener = listener;
		this.thread = thread;
	}
    
    @Override
    public final void run() {
	
		wywelActivity.hideLoading(this.listener.activity);
		try {
			// The sleep blocks the handler's thread. If it is interrupted, the interrupt of the
			// worker is skipped, but the login launch still runs.
			Thread.sleep(200);
			this.thread.interrupt();//中断线程

		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		//调到登录页面
		Intent intent = new Intent(ActivityNames.loginActivity);
		listener.activity.startActivity(intent);
		listener.activity.finish();
	}
	    private final Thread thread;
}
