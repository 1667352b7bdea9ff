/*
 * Posted when the decoded reply contains "444". It closes the loading dialog, ignoring dismissal
 * errors, and shows a no-question toast.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class NoQuestionRunnable implements Runnable {
	final LogicRequestThread parent;

	NoQuestionRunnable(LogicRequestThread parent) {
		this.parent = parent;
	}

	public final void run() {
		try {
			this.parent.parent.activity.loadingDialog.dismiss();
		} catch (Exception exception) {
		}
		Toast.makeText(this.parent.parent.activity.getApplicationContext(),
				"无题目", Toast.LENGTH_SHORT).show();
	}
}
