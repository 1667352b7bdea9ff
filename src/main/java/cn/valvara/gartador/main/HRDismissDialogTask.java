/*
 * Runnable that HRLoadThread posts to the activity handler to dismiss the loading dialog on the
 * handler's thread.
 */
package cn.valvara.gartador.main;

final class HRDismissDialogTask implements Runnable {
	/**
	 * 外部类的引用。
	 */
	private final HRLoadThread thread;

	/**
	 * 构造器。
	 */
	HRDismissDialogTask(final HRLoadThread thread) {
		this.thread = thread;
	}

	@Override
	public final void run() {
		// Any exception from dismissing is swallowed, so the task ends quietly.
		try {
			thread.listener.activity.loadingDialog.dismiss();
		} catch (Exception ex) {
		}
	}
}
