/*
 * Closes the ChartPager's progress dialog; any exception thrown by dismiss is caught and ignored.
 */
package cn.valvara.gartador.model;

final class SalesDismissTask implements Runnable {
	final SalesQueryThread owner;

	SalesDismissTask(SalesQueryThread owner) {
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
