/*
 * Runnable that SalesRequestThread posts when submitSalesRecord returns null; it shows a short
 * "连接失败" toast.
 */
package cn.valvara.gartador.model;

import android.widget.Toast;

final class SalesRequestNullToast implements Runnable {
	final SalesRequestThread owner;

	SalesRequestNullToast(SalesRequestThread owner) {
		super();
		this.owner = owner;
	}

	public final void run() {
		Toast.makeText(owner.owner.context, "连接失败", Toast.LENGTH_SHORT).show();
	}
}
