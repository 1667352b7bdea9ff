/*
 * Click handler that puts the fixed text "同意" into the activity's wfcont field, replacing anything
 * already typed there.
 */
package cn.gartador.more;

import android.view.View;

final class AgreeClickListener implements View.OnClickListener {
	final WFinfoActivity activity;

	AgreeClickListener(WFinfoActivity wFinfoActivity) {
		activity = wFinfoActivity;
	}

	@Override
	public final void onClick(View v) {
		activity.wfcont.setText("同意");
	}
}
