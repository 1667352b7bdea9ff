/*
 * Shows the size of MCActivity.pendingItems in comeCountText and hides that view when the list is
 * empty. Because it touches views, it must run on the UI thread.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class PendingCountUpdater implements Runnable {
	final MCActivity activity;

	public final void run() {

		if (activity.pendingItems.size() > 0) {
			activity.comeCountText.setVisibility(View.VISIBLE);
		} else {
			activity.comeCountText.setVisibility(View.GONE);
		}
		activity.comeCountText.setText(String
				.valueOf(activity.pendingItems.size()));
	}

	PendingCountUpdater(MCActivity mcactivity) {
		activity = mcactivity;
	}
}
