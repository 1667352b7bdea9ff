/*
 * Dialog button handler. It clears the activity's dialog-showing state for this dialog, then posts
 * TaskStopRunnable with the stored worker thread, which interrupts it and returns to login.
 */
package cn.valvara.gartador.main;

import android.content.DialogInterface;

final class TaskStopDialogListener implements DialogInterface.OnClickListener {
	final MCActivity activity;
	private final Thread worker;

	TaskStopDialogListener(MCActivity mCActivity, Thread thread) {
		this.activity = mCActivity;
		this.worker = thread;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.activity.clearDialogShowing(dialog);
		this.activity.uiHandler.post(new TaskStopRunnable(this, this.worker));
	}
}
