/*
 * Closes the ChartPager's progress dialog for SalesRequestThread; any exception thrown by dismiss
 * is caught and ignored.
 */
package cn.valvara.gartador.model;

final class SalesRequestDismissTask implements Runnable {
	final SalesRequestThread owner;

	SalesRequestDismissTask(SalesRequestThread owner) {
		super();
		this.owner = owner;
	}

	public final void run() {
		try {
			owner.owner.progressDialog.dismiss();
		} catch (Exception e) {
		}
	}
}
