package cn.valvara.gartador.main;

final class ShowThanksRunnable implements Runnable {

	final LoadDemoRunnable parent;

	ShowThanksRunnable(LoadDemoRunnable parent) {
		this.parent = parent;
	}

	/**
	 * Uses loadingOverlay and handler. The hint lasts 1 s, and ResetListStateRunnable follows 1.5
	 * s later.
	 */
	public final void run() {
		parent.parent.parent.parent.parent.parent.parent.parent.activity.loadingOverlay.showHint("谢谢观看演示", 2.0, 2.0, 8.0, 3.0, 1000);
		parent.parent.parent.parent.parent.parent.parent.parent.activity.handler.postDelayed(new ResetListStateRunnable(this),
				1500);
	}
}
