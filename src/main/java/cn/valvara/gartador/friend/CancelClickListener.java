package cn.valvara.gartador.friend;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
	CancelClickListener(GRgetActivity activity, Thread thread) {
		this.activity = activity;
		this.thread = thread;
	}

	/**
	 * allowDialogClose handles the dialog first. The rest of the cancel work is posted to the activity
	 * handler together with the given thread.
	 */
	public final void onClick(DialogInterface dialog, int which) {
		GRgetActivity.allowDialogClose(dialog);
		activity.handler.post(new CancelTask(this,
                this.thread));
	}
	final GRgetActivity activity;
	private final Thread thread;
}
