/*
 * Calls updateProgress(true) on the send thread's activity each time this Runnable runs.
 */
package cn.gartador.more;

/**
 * 启用发送Runnable
 */
final class EnableSendingTask implements Runnable {
	final WFSendThread outer;

	EnableSendingTask(WFSendThread sendThread) {
		outer = sendThread;
	}

	@Override
	public final void run() {
		outer.activity.updateProgress(true);
	}
}
