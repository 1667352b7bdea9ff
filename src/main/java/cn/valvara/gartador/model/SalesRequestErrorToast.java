/*
 * Runnable that SalesRequestThread posts when its run throws; it shows a short "连接失败" toast
 * through the pager's context.
 */
package cn.valvara.gartador.model;

import android.widget.Toast;

final class SalesRequestErrorToast implements Runnable {
	final SalesRequestThread owner;

	SalesRequestErrorToast(SalesRequestThread owner) {
		super();
		this.owner = owner;
	}

	public final void run() {
		Toast.makeText(owner.owner.context, "连接失败", Toast.LENGTH_SHORT).show();
	}
}
