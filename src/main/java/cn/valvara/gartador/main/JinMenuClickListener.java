/*
 * Click listener that passes the clicked view to JinActivity.togglePopup, exactly as
 * JinButtonClickListener does.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class JinMenuClickListener implements View.OnClickListener {
	final JinActivity activity;

	JinMenuClickListener(final JinActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {

		JinActivity.togglePopup(activity, v);
	}
}
