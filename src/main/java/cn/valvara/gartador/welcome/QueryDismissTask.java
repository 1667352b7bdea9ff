/*
 * Runs on the handler and only posts DismissDialogTask2, so the dialog is dismissed on a later
 * handler turn.
 */
package cn.valvara.gartador.welcome;

final class QueryDismissTask implements Runnable {
	final CustomQueryThread queryThread;

	QueryDismissTask(CustomQueryThread head) {
		queryThread = head;
	}

	@Override
	public final void run() {
		queryThread.host.activity.handler.post(new DismissDialogTask2(this));
	}
}
