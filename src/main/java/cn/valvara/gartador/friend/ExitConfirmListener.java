/*
 * Handles a dialog button: it passes the dialog to setDialogShowing, then posts ExitRunnable2 with
 * the given thread so the exit work runs on the activity's handler.
 */
package cn.valvara.gartador.friend;

import android.content.DialogInterface;

final class ExitConfirmListener implements DialogInterface.OnClickListener {

	final GRBackActivity activity;

	private final Thread thread;
	
	ExitConfirmListener(GRBackActivity activity, Thread thread) {
		this.activity = activity;
		this.thread = thread;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		GRBackActivity.setDialogShowing(dialog);
		this.activity.handler.post(new ExitRunnable2(this, this.thread));
	}
}
