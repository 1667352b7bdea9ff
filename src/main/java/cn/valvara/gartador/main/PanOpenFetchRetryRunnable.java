/*
 * Dismisses the progress dialog, ignoring any exception, then starts questFetchActivity and only
 * afterwards finishes the current activity, so the new screen opens before this one closes.
 */
package cn.valvara.gartador.main;

import android.content.Intent;

final class PanOpenFetchRetryRunnable implements Runnable {
	@Override
	public final void run() {
		try {
			this.activity.progressDialog.dismiss();
		} catch (Exception e) {
		}
		Intent intent = new Intent(this.activity.getApplicationContext(), questFetchActivity.class);
		this.activity.startActivity(intent);
		this.activity.finish();
	}

	PanOpenFetchRetryRunnable(questPanActivity questPanActivity) {
		this.activity = questPanActivity;
	}

	final questPanActivity activity;
}
