/*
 * Posted when the decoded pause reply equals "timeout". It closes the loading dialog and shows a
 * timeout toast, leaving the activity open.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class PauseTimeoutRunnable implements Runnable {
	final PauseThread parent;

	PauseTimeoutRunnable(PauseThread parent) {
		this.parent = parent;
	}

	public final void run() {
		try {
			this.parent.parent.activity.loadingDialog.dismiss();
		} catch (Exception exception) {
		}

		Toast.makeText(this.parent.parent.activity.getApplicationContext(),
				"暂停超时", Toast.LENGTH_SHORT).show();
	}
}
