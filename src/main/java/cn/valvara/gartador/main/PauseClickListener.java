/*
 * Shows the loading dialog, tolerating failure to show it, and starts PauseThread to submit the
 * gain before leaving.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class PauseClickListener implements View.OnClickListener {
	final questLjActivity activity;

	PauseClickListener(questLjActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		try {
			this.activity.loadingDialog.show();
		} catch (Exception exception) {
		}
		new PauseThread(this).start();
	}
}
