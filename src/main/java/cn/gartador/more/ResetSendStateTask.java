/*
 * Runs WFSendActivity.markIdle on the activity held by the given WFSendThread whenever this
 * Runnable runs.
 */
package cn.gartador.more;

/**
 * 调用 WFSendActivity.markIdle 重置发送状态 Runnable
 */
final class ResetSendStateTask implements Runnable {
	final WFSendThread outer;

	ResetSendStateTask(WFSendThread sendThread) {
		outer = sendThread;
	}

	@Override
	public final void run() {
		WFSendActivity.markIdle(outer.activity);
	}
}
