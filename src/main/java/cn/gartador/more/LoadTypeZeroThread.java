package cn.gartador.more;

/**
 * Reloads from page 1 with load type 0. When nothing is found, the shown items are cleared.
 */
final class LoadTypeZeroThread extends Thread {

	final WBActivity activity;

	LoadTypeZeroThread(WBActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.loadType = 0;
		activity.pageNumber = 1;
		activity.loadData();
		if (activity.total == 0) {
			activity.items.clear();
		}
		activity.handler.post(activity.createUpdateTask());
	}

}
