/*
 * Posted when the decoded pause reply is neither "OK…" nor "timeout". It closes the dialog and
 * shows a failure toast, keeping the activity open.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class PauseFailRunnable implements Runnable {
	final PauseThread parent;

	PauseFailRunnable(PauseThread parent) {
		this.parent = parent;
	}

	public final void run() {
		try {
			this.parent.parent.activity.loadingDialog.dismiss();
		} catch (Exception exception) {
		}
		Toast.makeText(this.parent.parent.activity.getApplicationContext(),
				"暂停失败.", Toast.LENGTH_SHORT).show();
	}
}
