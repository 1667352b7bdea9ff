/*
 * Click handler that puts the fixed text "否决" into the activity's wfcont field, replacing anything
 * already typed there.
 */
package cn.gartador.more;

import android.view.View;

final class RefuseClickListener implements View.OnClickListener {
	final WFinfoActivity activity;

	RefuseClickListener(WFinfoActivity wFinfoActivity) {
		activity = wFinfoActivity;
	}

	@Override
	public final void onClick(View v) {
		activity.wfcont.setText("否决");
	}
}
