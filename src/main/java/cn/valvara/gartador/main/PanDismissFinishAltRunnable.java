/*
 * Dismisses the activity's progress dialog, ignoring any exception it throws, then finishes the
 * activity, so finish() still runs if dismissal fails.
 */
package cn.valvara.gartador.main;

final class PanDismissFinishAltRunnable implements Runnable {
	@Override
	public final void run() {
		try {
			this.activity.progressDialog.dismiss();
		} catch (Exception e) {
		}
		this.activity.finish();
	}

	PanDismissFinishAltRunnable(questPanActivity questPanActivity) {
		this.activity = questPanActivity;
	}

	final questPanActivity activity;
}
