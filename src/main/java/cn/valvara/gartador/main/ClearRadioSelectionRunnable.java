/*
 * Runnable for the UI thread that clears whichever answer is checked in the activity's
 * answerGroup.
 */
package cn.valvara.gartador.main;

final class ClearRadioSelectionRunnable implements Runnable {
	final questFetchActivity activity;

	ClearRadioSelectionRunnable(questFetchActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		activity.answerGroup.clearCheck();
	}
}
