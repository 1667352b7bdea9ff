/*
 * UI-thread task that shows the size of cachedItems in titleLabel. The label is hidden when the
 * size is zero, but its text is still set to "0".
 */
package cn.gartador.more;

import android.view.View;

final class UnreadCountRunnable implements Runnable {

	final shshowActivity activity;

	UnreadCountRunnable(shshowActivity showActivity) {
		activity = showActivity;
	}

	@Override
	public final void run() {
		if (this.activity.cachedItems.size() > 0) {
			this.activity.titleLabel.setVisibility(View.VISIBLE);
		} else {
			this.activity.titleLabel.setVisibility(View.GONE);
		}
		this.activity.titleLabel.setText(new StringBuilder(String
				.valueOf(this.activity.cachedItems.size())).toString());
	}
}
