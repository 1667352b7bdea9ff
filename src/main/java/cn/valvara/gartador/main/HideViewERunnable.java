package cn.valvara.gartador.main;

final class HideViewERunnable implements Runnable {
	final questFetchActivity activity;

	HideViewERunnable(questFetchActivity activity) {
		this.activity = activity;
	}

	/**
	 * Hides firstPanel. 8 is View.GONE, so the panel frees its layout space.
	 */
	public final void run() {
		activity.radioA.setVisibility(8);
	}
}
