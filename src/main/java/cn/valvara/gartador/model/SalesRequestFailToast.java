/*
 * Runnable that SalesRequestThread posts for a decoded reply that is neither "OK"-prefixed nor
 * "timeout"; it shows "连接失败".
 */
package cn.valvara.gartador.model;

import android.widget.Toast;

final class SalesRequestFailToast implements Runnable {
	final SalesRequestThread owner;

	SalesRequestFailToast(SalesRequestThread owner) {
		super();
		this.owner = owner;
	}

	public final void run() {
		Toast.makeText(owner.owner.context, "连接失败", Toast.LENGTH_SHORT).show();
	}
}
