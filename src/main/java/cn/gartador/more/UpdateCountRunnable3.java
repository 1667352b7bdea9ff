/*
 * Same badge refresh as RefreshBadgeRunnable: the cachedFiles size becomes the badge text, and the
 * badge is hidden when the size is zero.
 */
package cn.gartador.more;

import android.view.View;

final class UpdateCountRunnable3 implements Runnable {

	final offlinefileActivity activity;

	UpdateCountRunnable3(offlinefileActivity activity) {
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
