/*
 * Posted when an OK reply splits into fewer than six "~~" fields. It closes the loading dialog and
 * shows a failure toast.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class LogicFailRunnable implements Runnable {
	final LogicRequestThread parent;

	LogicFailRunnable(LogicRequestThread parent) {
		this.parent = parent;
	}

	public final void run() {
		try {
			this.parent.parent.activity.loadingDialog.dismiss();
		} catch (Exception exception) {
		}
		Toast.makeText(this.parent.parent.activity.getApplicationContext(),
				"加载失败", Toast.LENGTH_SHORT).show();
	}
}
