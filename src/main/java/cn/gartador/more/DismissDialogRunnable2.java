/*
 * Runnable that passes a healthActivity's loadingDialog to setDialogShowing and then dismisses it,
 * ignoring any exception from either call.
 */
package cn.gartador.more;

final class DismissDialogRunnable2 implements Runnable {
	final healthActivity activity;

	public final void run() {
		try {
			activity.setDialogShowing(activity.loadingDialog);
			activity.loadingDialog.dismiss();
		} catch (Exception e) {
		}
	}

	DismissDialogRunnable2(healthActivity activity) {
		this.activity = activity;
	}
}
