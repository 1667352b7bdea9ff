/*
 * Handles a dialog button by calling markDialogShowing with the dialog, then posting a
 * ReturnToLoginRunnable to the activity's handler. That runnable interrupts the given thread and
 * opens the login screen.
 */
package cn.valvara.gartador.member;

import android.content.DialogInterface;

final class InterruptDialogListener implements DialogInterface.OnClickListener {

	private final Thread thread;
	final LinShiActivity activity;

	InterruptDialogListener(LinShiActivity activity, Thread thread) {
		this.activity = activity;
		this.thread = thread;
	}

	/** 中断当前Activity和线程，返回到登录界面 */
	@Override
	public final void onClick(DialogInterface dialog, int whichButton) {
		LinShiActivity.markDialogShowing(dialog);
		this.activity.handlerS.post(new ReturnToLoginRunnable(this, thread));
	}
}
