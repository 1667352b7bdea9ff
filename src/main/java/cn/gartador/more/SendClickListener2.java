package cn.gartador.more;

import android.view.View;

final class SendClickListener2 implements View.OnClickListener {

	SendClickListener2(final tgActivity tgActivity) {
		this.activity = tgActivity;
	}

	/**
	 * Passes the clicked view to access$3400, the same call ShareClickListener makes.
	 */
	public final void onClick(final View v) {
		tgActivity.access$3400(this.activity, v);
	}
	
	final tgActivity activity;
}
