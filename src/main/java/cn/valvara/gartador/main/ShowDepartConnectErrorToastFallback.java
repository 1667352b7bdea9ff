/*
 * Posted by DepartmentSalesFetchThread when an exception escapes the request or parsing; shows a
 * short "连接失败" (connection failed) toast like the other failures.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class ShowDepartConnectErrorToastFallback implements Runnable {
	final DepartmentSalesFetchThread owner;

	ShowDepartConnectErrorToastFallback(DepartmentSalesFetchThread salesThread) {
		this.owner = salesThread;
	}

	public final void run() {
		Toast.makeText(owner.activity.getApplicationContext(), "连接失败",
				Toast.LENGTH_SHORT).show();
	}
}
