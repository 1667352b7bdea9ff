package cn.gartador.more;

import android.view.View;

/**
 * Nothing stored yet: the empty-state text shows and the page reads 0/0.
 */
final class HealthNoDataRunnable implements Runnable {
	final healthActivity activity;

	HealthNoDataRunnable(healthActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.listView.setVisibility(View.GONE);
		activity.bgText.setVisibility(View.VISIBLE);
		activity.pageText.setText("0/0");
	}
}
