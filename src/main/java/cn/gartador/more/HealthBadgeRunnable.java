package cn.gartador.more;

import android.view.View;

/**
 * Unread count on the title badge; hidden when there is nothing unread.
 */
final class HealthBadgeRunnable implements Runnable {
	final healthActivity activity;

	HealthBadgeRunnable(healthActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (activity.messages.size() > 0) {
			activity.comeText.setVisibility(View.VISIBLE);
		} else {
			activity.comeText.setVisibility(View.GONE);
		}
		activity.comeText.setText("" + activity.messages.size());
	}
}
