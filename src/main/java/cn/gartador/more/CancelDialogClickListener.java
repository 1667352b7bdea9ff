/*
 * Dialog button handler that lets the dialog close, then posts an InterruptAndLaunchRunnable2 to
 * the activity's UI handler, carrying the thread given at construction.
 */
package cn.gartador.more;

import android.content.DialogInterface;

final class CancelDialogClickListener implements
		android.content.DialogInterface.OnClickListener {

	final offlinefileActivity activity;
	/**
	 * Thread that the posted runnable interrupts later.
	 */
	private final Thread thread;

	CancelDialogClickListener(offlinefileActivity activity,
			Thread thread) {
		this.activity = activity;
		this.thread = thread;
	}

	public final void onClick(DialogInterface dialog, int which) {
		offlinefileActivity.allowDialogClose(dialog);
		activity.uiHandler.post(new InterruptAndLaunchRunnable2(this, thread));
	}
}
