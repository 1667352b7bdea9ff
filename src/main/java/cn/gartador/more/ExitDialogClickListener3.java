/*
 * Dialog button handler that passes the dialog to allowDialogDismiss, then posts an ExitTask4 to
 * the activity's handler, handing over the thread it was built with.
 */
package cn.gartador.more;

import android.content.DialogInterface;

final class ExitDialogClickListener3 implements DialogInterface.OnClickListener {
	final cofflinefileActivity activity;
	private final Thread thread;
	ExitDialogClickListener3(cofflinefileActivity activity, Thread thread) {
		this.activity = activity; this.thread = thread;
	}
	public final void onClick(DialogInterface dialog, int which) {
		cofflinefileActivity.allowDialogDismiss(dialog);
		activity.mHandler.post(new ExitTask4(this, thread));
	}
}
