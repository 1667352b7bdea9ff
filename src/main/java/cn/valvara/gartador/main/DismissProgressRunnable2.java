/*
 * Posted work for VisActivity that closes its progress dialog, ignoring any exception thrown by
 * dismiss, and then reloads the records.
 */
package cn.valvara.gartador.main;

final class DismissProgressRunnable2 implements Runnable {
	final VisActivity activity;

	DismissProgressRunnable2(VisActivity activity_) {
		activity = activity_;
	}

	@Override
	public final void run() {
		try {
			activity.progressDialog.dismiss();
		} catch (Exception e) {
		}
		activity.loadRecords();
	}
}
