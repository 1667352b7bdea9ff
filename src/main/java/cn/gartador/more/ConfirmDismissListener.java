/*
 * Dialog button listener: it dismisses the dialog through CustomerActivity, then posts an
 * InterruptAndLaunchRunnable carrying the given thread to a Handler on the calling thread's
 * looper.
 */
package cn.gartador.more;

import android.content.DialogInterface;
import android.os.Handler;

final class ConfirmDismissListener implements DialogInterface.OnClickListener {
	final CustomerActivity activity;

	ConfirmDismissListener(CustomerActivity activity, Thread thread) {
		this.activity = activity;
		this.thread = thread;
	}

	private final Thread thread;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		CustomerActivity.dismissDialog(dialog);
		new Handler().post(new InterruptAndLaunchRunnable(this, thread));
	}
}
