package cn.gartador.more;

import android.widget.Toast;

/**
 * Next page: moves on one page while one is left, else says it is the last.
 */
final class HealthNextPageThread extends Thread {
	final healthActivity activity;

	HealthNextPageThread(healthActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		final boolean more = activity.page < activity.pageCount;
		if (more) {
			activity.page = activity.page + 1;
			activity.handler.post(activity.newRefreshTask());
		}
		activity.handler.post(new Runnable() {
			public void run() {
				try {
					healthActivity.setDialogShowing(activity.loadingDialog);
					activity.loadingDialog.dismiss();
				} catch (Exception e) {
				}
				if (!more) {
					Toast.makeText(activity, "已经是最后一页", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
}
