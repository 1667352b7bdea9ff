/*
 * Posted by FetchResultThread on a "timeout" or "ERROR" result; on the UI thread it dismisses the
 * activity's loading dialog and ignores any exception from dismiss.
 */
package cn.gartador.more;

final class DismissDialogRunnable5 implements Runnable {

	final FetchResultThread fetchThread;

	DismissDialogRunnable5(FetchResultThread FetchResultThread) {
		fetchThread = FetchResultThread;
	}

	public final void run() {
		try {
			fetchThread.activity.loadingDialog.dismiss();
		} catch (Exception e) {
		}
	}
}
