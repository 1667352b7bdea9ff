package cn.valvara.gartador.main;

import android.view.View;

final class HideViewERunnable implements Runnable {
	final questFetchActivity activity;

	HideViewERunnable(questFetchActivity activity) {
		this.activity = activity;
	}

	/**
	 * Hides firstPanel. With View.GONE the panel frees its layout space.
	 */
	public final void run() {
		activity.radioA.setVisibility(View.GONE);
	}
}
