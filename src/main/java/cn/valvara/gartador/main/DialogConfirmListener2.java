package cn.valvara.gartador.main;

import android.content.DialogInterface;

/**
 * "确定" on CLActivity's remote-login dialog: lets the dialog close, then hands the watchdog
 * thread to DelayedStartRunnable, which stops it and opens the login screen.
 */
final class DialogConfirmListener2 implements DialogInterface.OnClickListener {
	final CLActivity activity;
	private final Thread thread;

	DialogConfirmListener2(CLActivity activity, Thread thread) {
		this.activity = activity;
		this.thread = thread;
	}

	public void onClick(DialogInterface dialog, int which) {
		CLActivity.allowDialogDismiss(dialog);
		activity.handler.post(new DelayedStartRunnable(this, thread));
	}
}
