package cn.valvara.gartador.main;

import android.view.View;

final class HideViewFRunnable implements Runnable {
	final questFetchActivity activity;

	HideViewFRunnable(questFetchActivity activity) {
		this.activity = activity;
	}

	/**
	 * Hides secondPanel. With View.GONE the panel frees its layout space.
	 */
	public final void run() {
		activity.radioB.setVisibility(View.GONE);
	}
}
