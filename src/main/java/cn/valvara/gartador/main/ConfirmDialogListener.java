/*
 * Closes the confirmation dialog, then posts StopThreadAndExitRunnable to the activity's main
 * handler. The worker thread is passed on so that runnable can interrupt it before returning to
 * login.
 */
package cn.valvara.gartador.main;

import android.content.DialogInterface;

final class ConfirmDialogListener implements DialogInterface.OnClickListener {

	final bcActivity activity;
	/**
	 * Not touched here; it is only handed to StopThreadAndExitRunnable.
	 */
	private final Thread worker;

	ConfirmDialogListener(bcActivity activity, Thread thread) {
		this.activity = activity;
		worker = thread;
	}

	public final void onClick(DialogInterface dialog, int which) {
		bcActivity.dismissDialog(dialog);
		activity.mainHandler.post(new StopThreadAndExitRunnable(this, worker));
	}
}
