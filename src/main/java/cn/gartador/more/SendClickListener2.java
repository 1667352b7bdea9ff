package cn.gartador.more;

import android.view.View;

final class SendClickListener2 implements View.OnClickListener {

	SendClickListener2(final tgActivity tgActivity) {
		this.activity = tgActivity;
	}

	/**
	 * Passes the clicked view to togglePopup, the same call ShareClickListener makes.
	 */
	public final void onClick(final View v) {
		this.activity.togglePopup(v);
	}
	
	final tgActivity activity;
}
