/*
 * Refreshes the title badge the same way using View constants, showing the popup item count or
 * hiding the badge at zero.
 */
package cn.gartador.more;

import android.view.View;

final class BadgeRefreshTaskSecond implements Runnable {
	final shmaninfoActivity activity;

	BadgeRefreshTaskSecond(shmaninfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (activity.popupItems.size() > 0) {
			activity.titleComeView.setVisibility(View.VISIBLE);
		} else {
			activity.titleComeView.setVisibility(View.GONE);
		}
		activity.titleComeView.setText(""+activity.popupItems.size());
	}
}
