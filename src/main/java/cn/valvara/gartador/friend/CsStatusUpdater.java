/*
 * Shows headerButton only when currentPath contains the current user id anywhere as a substring,
 * otherwise removes it from the layout, then calls CSActivity.refreshTab.
 */
package cn.valvara.gartador.friend;

import android.view.View;

import cn.valvara.gartador.util.AppConfig;

final class CsStatusUpdater implements Runnable {

	final CSActivity activity;

	CsStatusUpdater(CSActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (this.activity.currentPath.indexOf(AppConfig.getUserId()) != -1) {
			this.activity.headerButton.setVisibility(View.VISIBLE);
		} else {
			this.activity.headerButton.setVisibility(View.GONE);
		}
		CSActivity.refreshTab(activity);
	}
}
