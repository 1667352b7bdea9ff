/*
 * Runnable that SalesRequestThread posts when the decoded reply equals "timeout"; it shows a short
 * "连接超时" toast.
 */
package cn.valvara.gartador.model;

import android.widget.Toast;

final class SalesRequestTimeoutToast implements Runnable {
	final SalesRequestThread owner;

	SalesRequestTimeoutToast(SalesRequestThread owner) {
		super();
		this.owner = owner;
	}

	public final void run() {
		Toast.makeText(owner.owner.context, "连接超时",
				Toast.LENGTH_SHORT).show();
	}
}
