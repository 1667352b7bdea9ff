package cn.gartador.more;

import android.view.View;

final class CountBadgeUpdater3 implements java.lang.Runnable {
	/**
	 * The badge is visible only for a non-empty messages list. Its text is always set, so an empty
	 * list still sets "0" while hidden.
	 */
	public final void run() {

		if (this.listOwner.activity.messages.size() > 0) {
			this.listOwner.activity.comeText.setVisibility(View.VISIBLE);
		} else {
			this.listOwner.activity.comeText.setVisibility(View.GONE);

		}
		this.listOwner.activity.comeText.setText(""
				+ this.listOwner.activity.messages.size());
	}

	final ConnectionStatusReceiver listOwner;

	CountBadgeUpdater3(ConnectionStatusReceiver listOwner) {
		super();
		this.listOwner = listOwner;
	}
}
