/*
 * Posted when the image download returns "timeout". The new question is already stored, but this
 * only dismisses the dialog and shows a timeout toast, without redrawing.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class LogicTimeoutRunnable implements Runnable {
	final LogicRequestThread parent;

	LogicTimeoutRunnable(LogicRequestThread parent) {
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
