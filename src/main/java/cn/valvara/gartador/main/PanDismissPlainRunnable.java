/*
 * Dismisses the activity's progress dialog and swallows any exception, so a failed dismissal never
 * propagates and the activity stays open.
 */
package cn.valvara.gartador.main;

final class PanDismissPlainRunnable implements Runnable {
	@Override
	public final void run() {
		try {
			this.activity.progressDialog.dismiss();
		} catch (Exception e) {
		}
	}

	PanDismissPlainRunnable(questPanActivity questPanActivity) {
		this.activity = questPanActivity;
	}

	final questPanActivity activity;
}
