/*
 * Posted when the decoded logic reply equals "timeout". It dismisses the loading dialog, ignoring
 * dismissal errors, and shows a timeout toast.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class TimeoutToastRunnable implements Runnable {
	final LogicRequestThread parent;

	TimeoutToastRunnable(LogicRequestThread parent) {
		this.parent = parent;
	}

	public final void run() {
		try {
			this.parent.parent.activity.loadingDialog.dismiss();
		} catch (Exception exception) {
		}
		Toast.makeText(this.parent.parent.activity.getApplicationContext(),
				"加载超时", Toast.LENGTH_SHORT).show();
	}
}
