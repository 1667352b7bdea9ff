package cn.gartador.more;

/**
 * First load: the stored rows, then whatever the server has that is newer.
 */
final class HealthInitialLoadThread extends Thread {
	final healthActivity activity;

	HealthInitialLoadThread(healthActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.loadLocalData();
		// Stored rows: their page shows now (the adapter is set by the runnable loadLocalData
		// posted first).
		if (activity.allItems.size() > 0) {
			activity.handler.post(activity.newRefreshTask());
		}
		healthActivity.syncFromServer(activity);
	}
}
