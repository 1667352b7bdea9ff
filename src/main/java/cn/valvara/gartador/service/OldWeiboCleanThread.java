package cn.valvara.gartador.service;

/**
 * Message 80: the same trim of the stored microblog to its newest 500 rows as CleanupThread,
 * run under pushFlag, which is set back when done.
 */
final class OldWeiboCleanThread extends Thread {
	final MessageHandler handler;

	OldWeiboCleanThread(MessageHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void run() {
		ReceiveMessage.pushFlag = false;
		new CleanupThread(this.handler).run();
		ReceiveMessage.pushFlag = true;
	}
}
