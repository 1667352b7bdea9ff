/*
 * Posted when the logic submit call returns null. It dismisses the loading dialog, swallowing
 * dismissal errors, and shows a failure toast.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class LoadFailDotRunnable implements Runnable {
	final LogicRequestThread parent;

	LoadFailDotRunnable(LogicRequestThread parent) {
		this.parent = parent;
	}

	public final void run() {
		try {
			this.parent.parent.activity.loadingDialog.dismiss();
		} catch (Exception exception) {
		}
		Toast.makeText(this.parent.parent.activity.getApplicationContext(),
				"加载失败.", Toast.LENGTH_SHORT).show();
	}
}
