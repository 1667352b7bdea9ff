/*
 * Updates the count badge from cachedFiles on the UI thread: three entries show "3", while zero
 * hides the badge even though its text becomes "0".
 */
package cn.gartador.more;

import android.view.View;

final class RefreshBadgeRunnable implements Runnable {

	final offlinefileActivity activity;

	RefreshBadgeRunnable(offlinefileActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		if (activity.cachedFiles.size() > 0)
			activity.titleComeView.setVisibility(View.VISIBLE);
		else
			activity.titleComeView.setVisibility(View.GONE);
		activity.titleComeView.setText((new StringBuilder()).append(
				activity.cachedFiles.size()).toString());
	}
}
