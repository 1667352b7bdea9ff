package cn.valvara.gartador.main;

import android.view.View;

final class HideViewHRunnable implements Runnable {
	final questFetchActivity activity;

	HideViewHRunnable(questFetchActivity activity) {
		this.activity = activity;
	}

	/**
	 * Hides fourthPanel. With View.GONE the panel frees its layout space.
	 */
	public final void run() {
		activity.radioD.setVisibility(View.GONE);
	}
}
