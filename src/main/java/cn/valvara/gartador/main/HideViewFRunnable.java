package cn.valvara.gartador.main;

final class HideViewFRunnable implements Runnable {
	final questFetchActivity activity;

	HideViewFRunnable(questFetchActivity activity) {
		this.activity = activity;
	}

	/**
	 * Hides secondPanel. 8 is View.GONE, so the panel frees its layout space.
	 */
	public final void run() {
		activity.radioB.setVisibility(8);
	}
}
