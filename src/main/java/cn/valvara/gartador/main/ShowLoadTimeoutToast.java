/*
 * Posted by DepartmentSalesFetchThread when the decoded reply is exactly "timeout"; shows a short
 * "连接超时" (connection timed out) toast.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class ShowLoadTimeoutToast implements Runnable {
	final DepartmentSalesFetchThread owner;

	ShowLoadTimeoutToast(DepartmentSalesFetchThread salesThread) {
		this.owner = salesThread;
	}

	public final void run() {
		Toast.makeText(owner.activity.getApplicationContext(), "连接超时",
				Toast.LENGTH_SHORT).show();
	}
}
