/*
 * On click, shows the progress dialog, ignoring any error, and starts a SubmitThread. Every result
 * task that the thread posts dismisses the dialog again.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class SubmitClickListener implements View.OnClickListener {
	final questGlqueActivity activity;

	SubmitClickListener(questGlqueActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		try {
			activity.progressDialog.show();
		} catch (Exception e) {
		}
		new SubmitThread(this)
		.start();
	}
}
