package cn.gartador.more;

import android.view.View;

final class ActionClickListener2 implements View.OnClickListener {

	ActionClickListener2(final tgActivity tgActivity) {
		this.activity = tgActivity;
	}

	/**
	 * Hands the click to access$1900. The clicked view is not used.
	 */
	public final void onClick(final View v) {
		tgActivity.access$1900(this.activity);
	}

	final tgActivity activity;
}
