/*
 * Syncs the unread badge with the message list.
 */
package cn.gartador.more;

import android.view.View;

final class UnreadCountUpdater2 implements Runnable {
	final CustomerActivity activity;

	UnreadCountUpdater2(CustomerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// The badge is visible only when messages is not empty.
		if (this.activity.messages.size() > 0) {
			this.activity.comeView.setVisibility(View.VISIBLE);
		} else {
			this.activity.comeView.setVisibility(View.GONE);
		}

		// The text is always set to the count, "0" included, even while hidden.
		this.activity.comeView.setText(this.activity.messages.size() + "");
	}
}
