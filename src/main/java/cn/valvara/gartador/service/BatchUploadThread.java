package cn.valvara.gartador.service;

/**
 * Message 50: the same upload of the queued team files as message 55, started in its place
 * (both run under idleFlag, which is set back when the queue is empty).
 */
final class BatchUploadThread extends Thread {
	final MessageHandler handler;

	BatchUploadThread(MessageHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void run() {
		try {
			SendTaskThread.uploadQueued(this.handler);
		} catch (Exception e) {
			this.handler.service.logServiceError("Service50", e);
		}
		ReceiveMessage.idleFlag = true;
	}
}
