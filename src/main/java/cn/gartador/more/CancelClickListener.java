package cn.gartador.more;

import android.view.View;

/**
 * The review panel's cancel button: closes the panel without submitting.
 */
final class CancelClickListener implements View.OnClickListener {
	final WFinfoActivity activity;

	CancelClickListener(WFinfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.bgLayout.setVisibility(View.GONE);
	}
}
