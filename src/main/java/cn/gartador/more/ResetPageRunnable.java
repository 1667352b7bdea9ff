package cn.gartador.more;

/**
 * Nothing listed: the page label reads 0/0 and the loading dialog closes.
 */
final class ResetPageRunnable implements Runnable {
	final RefreshThread2 thread;

	ResetPageRunnable(RefreshThread2 thread) {
		this.thread = thread;
	}

	@Override
	public final void run() {
		thread.activity.pageText.setText("0/0");
		try {
			healthActivity.setDialogShowing(thread.activity.loadingDialog);
			thread.activity.loadingDialog.dismiss();
		} catch (Exception e) {
		}
	}
}
