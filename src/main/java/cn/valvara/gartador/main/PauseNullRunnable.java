/*
 * Posted when the pause submit call returns null. It hides the loading dialog and shows the same
 * failure toast used for rejected replies.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class PauseNullRunnable implements Runnable {
	final PauseThread parent;

	PauseNullRunnable(PauseThread parent) {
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
