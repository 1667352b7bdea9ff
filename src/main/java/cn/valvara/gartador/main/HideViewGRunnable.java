package cn.valvara.gartador.main;

final class HideViewGRunnable implements Runnable {
	final questFetchActivity activity;

	HideViewGRunnable(questFetchActivity activity) {
		this.activity = activity;
	}

	/**
	 * Hides thirdPanel. 8 is View.GONE, so the panel frees its layout space.
	 */
	public final void run() {
		activity.radioC.setVisibility(8);
	}
}
