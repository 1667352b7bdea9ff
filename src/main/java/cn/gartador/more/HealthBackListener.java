package cn.gartador.more;

import android.view.View;

/**
 * 返回: closes the list.
 */
final class HealthBackListener implements View.OnClickListener {
	final healthActivity activity;

	HealthBackListener(healthActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
