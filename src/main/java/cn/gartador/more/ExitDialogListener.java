/*
 * Dialog button handler that closes the dialog, then posts an ExitTask carrying the given thread
 * onto the activity's handler.
 */
package cn.gartador.more;

import android.content.DialogInterface;

final class ExitDialogListener implements DialogInterface.OnClickListener {
	final shmaninfoActivity activity;
	private final Thread thread;

	ExitDialogListener(shmaninfoActivity activity, Thread thread) {
		this.activity = activity;
		this.thread = thread;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		shmaninfoActivity.dismissDialog(dialog);
		activity.handler.post(new ExitTask(this, thread));
	}
}
