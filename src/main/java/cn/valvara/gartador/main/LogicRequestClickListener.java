/*
 * Shows the loading dialog, ignoring any failure to show it, and starts LogicRequestThread to
 * submit the result and fetch the next question.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class LogicRequestClickListener implements View.OnClickListener {
	final questLjActivity activity;

	LogicRequestClickListener(questLjActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		try {
			this.activity.loadingDialog.show();
		} catch (Exception exception) {
		}
		new LogicRequestThread(this).start();
	}
}
