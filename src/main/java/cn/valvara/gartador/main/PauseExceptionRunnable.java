/*
 * Posted when PauseThread throws. It dismisses the loading dialog, ignoring dismissal errors, and
 * shows a pause-failure toast while the activity stays open.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class PauseExceptionRunnable implements Runnable {
	final PauseThread parent;

	PauseExceptionRunnable(PauseThread parent) {
		this.parent = parent;
	}

	public final void run() {
		try {
			this.parent.parent.activity.loadingDialog.dismiss();
		} catch (Exception exception) {
		}
		Toast.makeText(this.parent.parent.activity.getApplicationContext(),
				"暂停失败", Toast.LENGTH_SHORT).show();
	}
}
