/*
 * Shows the size of cachedMessages as text in the title view and hides that view when the size is
 * zero.
 */
package cn.gartador.more;

import android.view.View;

final class UnreadCountUpdater implements Runnable {

	final tgActivity activity;

	UnreadCountUpdater(tgActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (this.activity.cachedMessages.size() > 0)
			this.activity.titleView.setVisibility(View.VISIBLE);
		else
			this.activity.titleView.setVisibility(View.GONE);
		this.activity.titleView.setText((new StringBuilder(String
				.valueOf(this.activity.cachedMessages.size()))).toString());
	}
}
