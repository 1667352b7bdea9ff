package cn.gartador.more;

import android.view.View;

final class ShareClickListener implements View.OnClickListener {

	ShareClickListener(final tgActivity tgActivity) {
		this.activity = tgActivity;
	}

	/**
	 * Passes the clicked view to togglePopup, the same call SendClickListener2 makes.
	 */
	public final void onClick(final View v) {
		this.activity.togglePopup(v);
	}
	
	final tgActivity activity;
}
