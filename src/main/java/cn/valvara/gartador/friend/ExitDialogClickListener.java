package cn.valvara.gartador.friend;

import android.content.DialogInterface;

final class ExitDialogClickListener implements DialogInterface.OnClickListener {

	final FriendActivityback activity;
	private final Thread worker;

	ExitDialogClickListener(FriendActivityback activity, Thread worker) {
		this.activity = activity;
		this.worker = worker;
	}

	/**
	 * Closes the dialog first, then posts the exit so it runs after this handler returns.
	 */
	public void onClick(DialogInterface alert, int e) {
		FriendActivityback.closeDialog(alert);
		this.activity.handler.post(new ExitRunnable(this, this.worker));
	}
}
