/*
 * Button handler for the exit dialog. It dismisses the dialog, then posts ExitTask3, carrying the
 * worker thread, so the exit steps run on the activity's handler.
 */
package cn.gartador.more;

import android.content.DialogInterface;

final class ExitConfirmListener implements DialogInterface.OnClickListener {
	final MoreExActivity activity;
	private final Thread worker;

	ExitConfirmListener(MoreExActivity moreExActivity, Thread thread) {
		activity = moreExActivity;
		this.worker = thread;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		MoreExActivity.dismissDialog(dialog);
		activity.handler.post(new ExitTask3(ExitConfirmListener.this, this.worker));
	}
}
