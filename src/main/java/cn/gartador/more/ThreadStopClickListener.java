/*
 * Dialog button handler. It passes the dialog to shshowActivity.setDialogShowing, then posts a
 * ThreadStopRunnable carrying the given thread, so stopping the thread and leaving the screen
 * happen on the activity handler's queue.
 */
package cn.gartador.more;

import android.content.DialogInterface;

final class ThreadStopClickListener implements DialogInterface.OnClickListener {

	final shshowActivity activity;
	private final Thread thread;

	ThreadStopClickListener(shshowActivity showActivity, Thread thread) {
		activity = showActivity;
		this.thread = thread;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		shshowActivity.setDialogShowing(dialogInterface);
		this.activity.handler.post(new ThreadStopRunnable(this, thread));
	}
}
