/*
 * Runnable that SalesQueryThread posts when the reply equals "timeout"; it shows a short "连接超时"
 * toast.
 */
package cn.valvara.gartador.model;

import android.widget.Toast;

final class SalesTimeoutToast implements Runnable {
	final SalesQueryThread owner;

	SalesTimeoutToast(SalesQueryThread owner) {
		super();
		this.owner = owner;
	}

	public final void run() {
		Toast.makeText(owner.owner.context, "连接超时",
				Toast.LENGTH_SHORT).show();
	}
}
