package cn.valvara.gartador.main;

import android.view.View;

final class HideViewGRunnable implements Runnable {
	final questFetchActivity activity;

	HideViewGRunnable(questFetchActivity activity) {
		this.activity = activity;
	}

	/**
	 * Hides thirdPanel. With View.GONE the panel frees its layout space.
	 */
	public final void run() {
		activity.radioC.setVisibility(View.GONE);
	}
}
