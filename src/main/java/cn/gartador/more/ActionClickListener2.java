package cn.gartador.more;

import android.view.View;

final class ActionClickListener2 implements View.OnClickListener {

	ActionClickListener2(final tgActivity tgActivity) {
		this.activity = tgActivity;
	}

	/**
	 * Hands the click to showFaceDialog. The clicked view is not used.
	 */
	public final void onClick(final View v) {
		this.activity.showFaceDialog();
	}

	final tgActivity activity;
}
