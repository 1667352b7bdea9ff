/*
 * Dismisses the activity's progress dialog, ignoring any exception it throws, then finishes the
 * activity, so finish() runs even when dismissal fails.
 */
package cn.valvara.gartador.main;

final class PanDismissFinishOnlyRunnable implements Runnable {
	@Override
	public final void run() {
		try {
			this.activity.progressDialog.dismiss();
		} catch (Exception e) {
		}
		this.activity.finish();
	}

	PanDismissFinishOnlyRunnable(questPanActivity questPanActivity) {
		this.activity = questPanActivity;
	}

	final questPanActivity activity;
}
