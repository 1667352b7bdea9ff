/*
 * Click handler that shows the activity's loading dialog unless it is already showing, then starts
 * a GiftRequestThread so the gift request runs off the UI thread.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class ApplyGiftListener implements View.OnClickListener {
	final questFetchActivity activity;

	ApplyGiftListener(questFetchActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		try {
			if (!activity.loadingDialog.isShowing()) {
				activity.loadingDialog.show();
			}
		} catch (Exception ex) {
		}
		GiftRequestThread giftThread = new GiftRequestThread(this);
		giftThread.start();
	}
}
