package cn.gartador.more;

/**
 * Reloads from page 1 with load type 2. When nothing is found, the shown items are cleared.
 */
final class LoadTypeTwoThread extends Thread {

	final WBActivity activity;

	LoadTypeTwoThread(WBActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.loadType = 2;
		activity.pageNumber = 1;
		activity.loadData();
		if (activity.total == 0) {
			activity.items.clear();
		}
		activity.handler.post(activity.createUpdateTask());
	}

}
