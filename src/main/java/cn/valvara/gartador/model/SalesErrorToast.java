/*
 * Runnable that SalesQueryThread posts when its run throws; it shows the same "连接失败" toast as the
 * fail and null cases.
 */
package cn.valvara.gartador.model;

import android.widget.Toast;

final class SalesErrorToast implements Runnable {
	final SalesQueryThread owner;

	SalesErrorToast(SalesQueryThread owner) {
		super();
		this.owner = owner;
	}

	public final void run() {
		Toast.makeText(owner.owner.context, "连接失败",
				Toast.LENGTH_SHORT).show();
	}
}
