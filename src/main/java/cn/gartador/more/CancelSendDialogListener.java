package cn.gartador.more;

import android.content.DialogInterface;

/**
 * 取消发送确认对话框点击监听器
 */
final class CancelSendDialogListener implements DialogInterface.OnClickListener {
	final WFSendActivity activity;

	/**
	 * The thread that InterruptAndExitTask interrupts after the dialog is handled.
	 */
	private final Thread thread;

	CancelSendDialogListener(WFSendActivity activity, Thread thread) {
		this.activity = activity;
		this.thread = thread;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The dialog goes to markShowing first. The interrupt and exit run later, through the
		// handler.
		WFSendActivity.markShowing(dialog);
		activity.handler.post(new InterruptAndExitTask(this, thread));
	}
}
