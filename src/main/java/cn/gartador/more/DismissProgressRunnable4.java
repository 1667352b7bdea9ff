/*
 * Dismisses the loadingDialog of the healthActivity reached through a RefreshThread2, calling
 * setDialogShowing on it first and ignoring any exception.
 */
package cn.gartador.more;

final class DismissProgressRunnable4 implements Runnable {
	final RefreshThread2 thread;

	public final void run() {
		try {
			thread.activity.setDialogShowing(thread.activity.loadingDialog);
			thread.activity.loadingDialog.dismiss();
		} catch (Exception e) {
		}
	}

	DismissProgressRunnable4(RefreshThread2 thread) {
		this.thread = thread;
	}
}
