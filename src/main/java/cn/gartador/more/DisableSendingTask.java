/*
 * Calls updateProgress(false) on the send thread's activity each time this Runnable runs.
 */
package cn.gartador.more;

/**
 * 禁用发送Runnable
 */
final class DisableSendingTask implements Runnable {
	final WFSendThread outer;

	DisableSendingTask(WFSendThread sendThread) {
		outer = sendThread;
	}

	@Override
	public final void run() {
		outer.activity.updateProgress(false);
	}
}
