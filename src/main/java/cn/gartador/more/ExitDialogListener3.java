/*
 * Dialog button handler that calls allowDismiss on the dialog. It then posts ExitRunnable4 to the
 * activity's handler, passing on the worker thread it was given so that it is interrupted there.
 */
package cn.gartador.more;

import android.content.DialogInterface;

 final class ExitDialogListener3 implements DialogInterface.OnClickListener {
	final healthcontentActivity activity;
	private final Thread worker;
	ExitDialogListener3(healthcontentActivity activity, Thread thread){
		this.activity = activity;
		this.worker = thread;
	}
	public final void onClick(DialogInterface dialog, int which){
		healthcontentActivity.allowDismiss(dialog);
		activity.handler.post(new ExitRunnable4(this, worker));
    }
}
