/*
 * Closes the CSActivity loading dialog; any exception from dismiss, such as a NullPointerException
 * while loadingDialog is unset, is swallowed.
 */
package cn.valvara.gartador.friend;

final class DismissProgressTask implements Runnable {

	private final CsFetchThread fetchThread;

	DismissProgressTask(CsFetchThread fetchThread) {
		this.fetchThread = fetchThread;
	}

	@Override
	public final void run() {
		try{
			this.fetchThread.activity.loadingDialog.dismiss();
		}catch(Exception e){}
	}
}
