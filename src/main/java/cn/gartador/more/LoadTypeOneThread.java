package cn.gartador.more;

/**
 * Reloads from page 1 with load type 1. When nothing is found, the shown items are cleared.
 */
final class LoadTypeOneThread extends Thread {

	final WBActivity activity;

	LoadTypeOneThread(WBActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.loadType = 1;
		activity.pageNumber = 1;
		activity.loadData();
		if (activity.total == 0) {
			activity.items.clear();
		}
		activity.handler.post(activity.createUpdateTask());
	}

}
