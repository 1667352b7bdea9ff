package cn.gartador.more;

import android.view.View;

/**
 * Title badge or bar: shows or closes the unread popup.
 */
final class HealthTitleClickListener implements View.OnClickListener {
	final healthActivity activity;

	HealthTitleClickListener(healthActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		healthActivity.togglePopup(activity, v);
	}
}
