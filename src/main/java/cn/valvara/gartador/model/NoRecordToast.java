/*
 * Runnable that shows a short "无记录" toast using the ChartPager's context when posted to a handler.
 */
package cn.valvara.gartador.model;

import android.widget.Toast;

final class NoRecordToast implements Runnable {
	final ChartPager owner;

	NoRecordToast(ChartPager owner) {
		super();
		this.owner = owner;
	}

	public final void run() {
		Toast.makeText(owner.context, "无记录",
				Toast.LENGTH_SHORT).show();
	}
}
