package cn.gartador.more;

/**
 * Title button: asks the server for rows newer than lastId, then allows the next refresh.
 */
final class HealthSyncThread extends Thread {
	final healthActivity activity;

	HealthSyncThread(healthActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		healthActivity.syncFromServer(activity);
		healthActivity.enableRefresh(activity);
	}
}
