/*
 * Posted by SalesFetchThread as its last task; dismisses the activity's progress dialog and
 * swallows any exception that dismiss throws.
 */
package cn.valvara.gartador.main;

// 最后一定要消掉ProgressDlg
// 异常不用处理
final class DismissSalesProgressTask implements Runnable {
	final SalesFetchThread owner;

	DismissSalesProgressTask(SalesFetchThread salesFetchThread) {
		this.owner = salesFetchThread;
	}

	public final void run() {
		try {
			this.owner.activity.progressDialog.dismiss();
		} catch (Exception e) {
		}
	}
}
