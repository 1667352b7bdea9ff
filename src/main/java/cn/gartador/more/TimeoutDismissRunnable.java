/*
 * On the UI thread, passes the healthActivity's loadingDialog to setDialogShowing and dismisses
 * it, ignoring failures, then shows a short 加载超时 ("loading timed out") toast even if the dismissal
 * failed.
 */
package cn.gartador.more;

import android.widget.Toast;

final class TimeoutDismissRunnable implements Runnable {
	final healthActivity activity;

	public final void run() {
		try {
			activity.setDialogShowing(activity.loadingDialog);
			activity.loadingDialog.dismiss();
		} catch (Exception e) {
		}
		Toast.makeText(activity, "加载超时",
				Toast.LENGTH_SHORT).show();
	}

	TimeoutDismissRunnable(healthActivity activity) {
		this.activity = activity;
	}
}
