/*
 * Posted when the decoded reply is neither "OK…" nor "timeout" and lacks "444". It hides the
 * loading dialog and shows a failure toast.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class LoadFailRunnable implements Runnable {
	final LogicRequestThread parent;

	LoadFailRunnable(LogicRequestThread parent) {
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
