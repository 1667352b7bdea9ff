/*
 * Runnable that SalesQueryThread posts for a reply that neither starts with "OK" nor equals
 * "timeout"; it shows a short "连接失败" toast.
 */
package cn.valvara.gartador.model;

import android.widget.Toast;

final class SalesFailToast implements Runnable {
	final SalesQueryThread owner;

	SalesFailToast(SalesQueryThread owner) {
		super();
		this.owner = owner;
	}

	public final void run() {
		Toast.makeText(owner.owner.context, "连接失败",
				Toast.LENGTH_SHORT).show();
	}
}
