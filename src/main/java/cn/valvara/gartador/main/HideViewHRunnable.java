package cn.valvara.gartador.main;

final class HideViewHRunnable implements Runnable {
	final questFetchActivity activity;

	HideViewHRunnable(questFetchActivity activity) {
		this.activity = activity;
	}

	/**
	 * Hides fourthPanel. 8 is View.GONE, so the panel frees its layout space.
	 */
	public final void run() {
		activity.radioD.setVisibility(8);
	}
}
