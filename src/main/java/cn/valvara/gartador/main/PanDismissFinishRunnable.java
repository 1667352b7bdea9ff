package cn.valvara.gartador.main;

final class PanDismissFinishRunnable implements Runnable {
	@Override
	public final void run() {
		// finish() is outside the try, so it runs even if dismiss() throws.
		try {
			this.activity.progressDialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.activity.finish();
	}

	PanDismissFinishRunnable(questPanActivity questPanActivity) {
		this.activity = questPanActivity;
	}

	final questPanActivity activity;
}
