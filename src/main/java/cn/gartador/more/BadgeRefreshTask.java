/*
 * Refreshes the title badge from the popup item count, showing it when there are items and hiding
 * it when the list is empty.
 */
package cn.gartador.more;

import android.widget.TextView;

final class BadgeRefreshTask implements Runnable {
	final shmaninfoActivity activity;

	BadgeRefreshTask(shmaninfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (activity.popupItems.size() > 0) {
			activity.titleComeView.setVisibility(TextView.VISIBLE);
		} else {
			activity.titleComeView.setVisibility(TextView.GONE);
		}
		// The count text is written even when the badge is hidden.
		activity.titleComeView.setText(""+activity.popupItems.size() );
	}
}
