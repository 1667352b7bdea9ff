package cn.valvara.gartador.main;

final class PanDismissFinishRunnable implements Runnable {
	@Override
	public final void run() {
		// finish() is inside the try, so it runs only if dismiss() does not throw.
		try {
			this.activity.progressDialog.dismiss();
			this.activity.finish();
		} catch (Exception e) {
		}
	}

	PanDismissFinishRunnable(questPanActivity questPanActivity) {
		this.activity = questPanActivity;
	}

	final questPanActivity activity;
}
