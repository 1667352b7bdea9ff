/*
 * Background thread that steps a healthActivity back one page: with pageItems present it posts
 * HideLoadingRunnable, then above page 1 decrements page and posts a refresh and a dialog
 * dismissal; on page 1 it posts FirstPageNotifier, and with no items ResetPageRunnable.
 */
package cn.gartador.more;

final class RefreshThread2 extends Thread {
	final healthActivity activity;

	@Override
	final public void run() {
		if (activity.pageItems.size() > 0) {
			activity.handler.post(new HideLoadingRunnable(this));
			if (activity.page > 1) {
				// Changed here before the refresh task is posted, so that task sees the new page;
				// page 3 becomes 2.
				activity.page = activity.page - 1;
				activity.handler.post(activity.newRefreshTask());
				activity.handler.post(new DismissProgressRunnable4(this));
			} else {
				activity.handler.post(new FirstPageNotifier(this));
			}
		} else {
			activity.handler.post(new ResetPageRunnable(this));
		}
	}

	RefreshThread2(healthActivity activity) {
		this.activity = activity;
	}
}
