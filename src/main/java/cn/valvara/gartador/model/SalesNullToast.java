/*
 * Runnable that SalesQueryThread posts when its response is null; it shows the same short "连接失败"
 * toast.
 */
package cn.valvara.gartador.model;

import android.widget.Toast;

final class SalesNullToast implements Runnable {
	final SalesQueryThread owner;

	SalesNullToast(SalesQueryThread owner) {
		super();
		this.owner = owner;
	}

	public final void run() {
		Toast.makeText(owner.owner.context, "连接失败",
				Toast.LENGTH_SHORT).show();
	}
}
