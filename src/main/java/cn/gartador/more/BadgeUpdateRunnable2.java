package cn.gartador.more;

import android.view.View;

/**
 * Shows the message count on the badge and hides the badge when the count is zero. It touches
 * views, so it must run on the UI thread.
 */
final class BadgeUpdateRunnable2 implements Runnable {

	final WBActivity activity;

	BadgeUpdateRunnable2(WBActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (activity.messageList.size() > 0) {
			activity.badgeText.setVisibility(View.VISIBLE);
		} else {
			activity.badgeText.setVisibility(View.GONE);
		}
		activity.badgeText.setText((new StringBuilder(String.valueOf(activity.messageList.size())))
				.toString());
	}
}
