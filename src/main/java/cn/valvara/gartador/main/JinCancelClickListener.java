/*
 * Dialog button listener that lets the dialog close through JinActivity.allowDialogDismiss. It
 * then posts a JinCancelRunnable with the given thread to the activity handler.
 */
package cn.valvara.gartador.main;

import android.content.DialogInterface;

final class JinCancelClickListener implements DialogInterface.OnClickListener {
	final JinActivity activity;
	private final Thread thread;

	JinCancelClickListener(final JinActivity activity, final Thread thread) {
		this.activity = activity;
		this.thread = thread;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {

		// 关闭对话框
		JinActivity.allowDialogDismiss(dialog);
		// 开始注销
		activity.handler
				.post(new JinCancelRunnable(this, thread));
	}
}
