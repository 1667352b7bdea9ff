/*
 * Runs on the UI thread for a question without an image, parsing extra metadata out of the split
 * server fields into the current question and then redrawing it.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class LogicParseRunnable implements Runnable {
	final LogicRequestThread parent;
	private final String[] parts;

	LogicParseRunnable(LogicRequestThread parent, String[] parts) {
		this.parent = parent;
		this.parts = parts;
	}

	public final void run() {
		try {
			this.parent.parent.activity.loadingDialog.dismiss();
		} catch (Exception exception) {
		}
		// Acts only when the image field is empty, the one case in which LogicRequestThread posts
		// this runnable.
		if (this.parts[2].length() == 0) {
			// parts[1] must read "period||desc"; fewer than two pieces gives the failure toast.
			String[] al_ext = this.parts[1].split("\\|\\|");
			if (al_ext.length > 1) {
				this.parent.parent.activity.question.setPeriod(al_ext[0]);
				// Slashes become percent signs so both act as separators, e.g. "a/b%c/d%e" yields
				// five values; limit -1 keeps trailing empty strings.
				String desc = al_ext[1].replace('/', '%');
				String[] keyValues = desc.split("%", -1);
				if (keyValues.length > 4) {
					this.parent.parent.activity.question.setTitle(keyValues[0]);
					this.parent.parent.activity.question.setSubject(keyValues[1]);
					this.parent.parent.activity.question.setGrade(keyValues[2]);
					this.parent.parent.activity.question.setCategory(keyValues[3]);
					this.parent.parent.activity.question.setRemark(keyValues[4]);
										
					this.parent.parent.activity.answerGroup.clearCheck();
					this.parent.parent.activity.refreshQuestion();
				} else {
					Toast.makeText(this.parent.parent.activity
							.getApplicationContext(), "加载失败",
							Toast.LENGTH_SHORT).show();
				}
			} else
				Toast.makeText(this.parent.parent.activity
						.getApplicationContext(), "加载失败", Toast.LENGTH_SHORT)
						.show();
		}
	}
}
