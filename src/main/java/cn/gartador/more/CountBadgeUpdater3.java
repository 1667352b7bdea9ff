package cn.gartador.more;

import android.view.View;

final class CountBadgeUpdater3 implements java.lang.Runnable {
	/**
	 * The badge is visible only for a non-empty entries list. Its text is always set, so an empty
	 * list still sets "0" while hidden.
	 */
	public final void run() {

		if (this.listOwner.activity.entries.size() > 0) {
			this.listOwner.activity.countBadge.setVisibility(View.VISIBLE);
		} else {
			this.listOwner.activity.countBadge.setVisibility(View.GONE);

		}
		this.listOwner.activity.countBadge.setText(""
				+ this.listOwner.activity.entries.size());
	}

	final ConnectionStatusReceiver listOwner;

	CountBadgeUpdater3(ConnectionStatusReceiver listOwner) {
		super();
		this.listOwner = listOwner;
	}
}
