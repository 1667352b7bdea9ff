/*
 * Handles the dialog's confirm button. It dismisses the dialog, then posts a LogoutTask to the
 * activity handler, passing along the thread that task will interrupt.
 */
package cn.valvara.gartador.main;

import android.content.DialogInterface;

final class ConfirmClickListener implements DialogInterface.OnClickListener {
	final questLjActivity activity;
	private final Thread thread;

	ConfirmClickListener(questLjActivity activity, Thread thread) {
		this.activity = activity;
		this.thread = thread;
	}

	@Override
	public final void onClick(DialogInterface dialog, int whichButton) {
		questLjActivity.dismissDialog(dialog);
		activity.handler.post(new LogoutTask(this, thread));
	}
}
