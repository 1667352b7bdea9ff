/*
 * Posted after the new question's image is saved. It dismisses the loading dialog, clears the
 * selected answer and redraws the question.
 */
package cn.valvara.gartador.main;

final class LogicSuccessRunnable implements Runnable {
	final LogicRequestThread parent;

	LogicSuccessRunnable(LogicRequestThread parent) {
		this.parent = parent;
	}

	public final void run() {
		try {
			this.parent.parent.activity.loadingDialog.dismiss();
		} catch (Exception exception) {
		}
		this.parent.parent.activity.answerGroup.clearCheck(); 
        this.parent.parent.activity.refreshQuestion();
	}
}
