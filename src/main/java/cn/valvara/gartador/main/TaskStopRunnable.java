/*
 * On the UI thread it logs running processes, waits 200 ms, interrupts the given worker, then
 * opens the activity named by ActivityNames.loginActivity and finishes MCActivity. If the wait is
 * interrupted, the worker is not interrupted but the redirect still happens.
 */
package cn.valvara.gartador.main;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class TaskStopRunnable implements Runnable {
	final TaskStopDialogListener parent;
	private final Thread worker;

	TaskStopRunnable(TaskStopDialogListener taskStopDialogListener, Thread thread) {
		this.parent = taskStopDialogListener;
		this.worker = thread;
	}

	@Override
	public final void run() {
		this.parent.activity.logRunningProcesses();
		try {
			Thread.sleep(200L);
			this.worker.interrupt();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		Intent intent = new Intent(ActivityNames.loginActivity);
		this.parent.activity.startActivity(intent);
		this.parent.activity.finish();
	}
}
