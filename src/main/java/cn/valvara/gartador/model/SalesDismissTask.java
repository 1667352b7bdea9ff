package cn.valvara.gartador.model;

final class SalesDismissTask implements Runnable {
	final SalesQueryThread owner;

	SalesDismissTask(SalesQueryThread salesquerythread) {
		super();
		owner = salesquerythread;
	}

	public final void run() {
		// Any exception here, including a null progressDialog, is ignored.
		try {
			owner.owner.progressDialog.dismiss();
		} catch (Exception e) {
		}
	}
}
