/*
 * Posted by DepartmentSalesFetchThread as its last task; dismisses the activity's progress dialog
 * and swallows any exception that dismiss throws.
 */
package cn.valvara.gartador.main;

// 最后一定要消掉ProgressDlg
// 异常不用处理
final class DismissDepartProgressTask implements Runnable {
	final DepartmentSalesFetchThread owner;

	DismissDepartProgressTask(DepartmentSalesFetchThread salesThread) {
		this.owner = salesThread;
	}

	public final void run() {
		try {
			owner.activity.progressDialog.dismiss();
		} catch (Exception e) {
		}
	}
}
