/*
 * Posted to the UI handler when LogicRequestThread throws. It dismisses the loading dialog,
 * ignoring any error doing so, then shows a failure toast.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class LoadExceptionRunnable implements Runnable {
	final LogicRequestThread parent;

	LoadExceptionRunnable(LogicRequestThread parent) {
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
