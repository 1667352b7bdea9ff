/*
 * Click listener that hands the clicked view to JinActivity.togglePopup, the same action
 * JinMenuClickListener takes.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class JinButtonClickListener implements View.OnClickListener {
	final JinActivity activity;

	JinButtonClickListener(final JinActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {

		JinActivity.togglePopup(activity, v);
	}
}
