package cn.valvara.gartador.main;

final class FetchThread2 extends Thread {
	final FetchConfirmOkListener okListener;

	FetchThread2(FetchConfirmOkListener okListener) {
		this.okListener = okListener;
	}

	@Override
	public final void run() {
		try {
			// Runs on this worker thread; an exception is reported as a failed fetch.
			okListener.confirmListener.activity.refreshAdapter();
		} catch (Exception e) {
			okListener.confirmListener.activity.mainHandler.post(new DismissProgressAndReload(okListener.confirmListener.activity));
		}
	}
}
