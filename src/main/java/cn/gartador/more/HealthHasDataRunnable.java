package cn.gartador.more;

import android.view.View;

/**
 * Rows exist: the list replaces the empty-state text.
 */
final class HealthHasDataRunnable implements Runnable {
	final healthActivity activity;

	HealthHasDataRunnable(healthActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.bgText.setVisibility(View.GONE);
		activity.listView.setVisibility(View.VISIBLE);
	}
}
