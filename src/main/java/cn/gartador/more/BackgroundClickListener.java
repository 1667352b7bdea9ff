package cn.gartador.more;

import android.view.View;

/**
 * Hides the review panel (bgLayout) when its background is tapped.
 */
final class BackgroundClickListener implements View.OnClickListener {
	final WFinfoActivity activity;

	BackgroundClickListener(WFinfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.bgLayout.setVisibility(View.GONE);
	}
}
