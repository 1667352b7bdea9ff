/*
 * Click handler that shows the shared loading dialog unless it is already visible, ignoring any
 * exception from showing it, and then starts a QcGiftThread.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class ApplyGiftListener2 implements View.OnClickListener {
	final questFetchActivity activity;

	ApplyGiftListener2(questFetchActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		try {
			if (!activity.loadingDialog.isShowing()) {
				activity.loadingDialog.show();
			}
		} catch (Exception ex) {
		}
		QcGiftThread qcThread = new QcGiftThread(this);
		qcThread.start();
	}
}
