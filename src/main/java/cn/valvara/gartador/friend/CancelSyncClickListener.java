package cn.valvara.gartador.friend;

import android.content.DialogInterface;

final class CancelSyncClickListener implements DialogInterface.OnClickListener {
	CancelSyncClickListener(CSActivity activity, Thread thread) {
		this.activity = activity;
		this.thread = thread;
	}

	/**
	 * allowDialogDismiss handles the dialog first. ExitAppRunnable is then posted to uiHandler with the
	 * given thread.
	 */
	public final void onClick(DialogInterface dialog, int which) {
		CSActivity.allowDialogDismiss(dialog);
		this.activity.uiHandler.post(new ExitAppRunnable(this,
				thread));
	}
	final CSActivity activity;
	private final Thread thread;
}
