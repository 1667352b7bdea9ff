/*
 * Dialog button handler that closes the dialog through FriendActivityback.closeDialog, then posts
 * ExitRunnable, carrying the worker thread, to the activity's handler to perform the logout.
 */
package cn.valvara.gartador.friend;

import android.content.DialogInterface;

final class ExitDialogClickListener implements DialogInterface.OnClickListener {

	final FriendActivityback activity;
	private final Thread worker;

	ExitDialogClickListener(FriendActivityback activity, Thread worker) {
		this.activity = activity;
		this.worker = worker;
	}

	public void onClick(DialogInterface dialog, int which) {
		FriendActivityback.closeDialog(dialog);
		this.activity.handler.post(new ExitRunnable(this, this.worker));
	}
}
