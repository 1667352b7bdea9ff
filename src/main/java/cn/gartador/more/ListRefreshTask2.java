package cn.gartador.more;

/**
 * Moves a freshly loaded list (pendingList) into the one the timer list shows (pendingNames).
 */
final class ListRefreshTask2 implements Runnable {
	final ctgActivity activity;

	ListRefreshTask2(ctgActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		this.activity.pendingNames.clear();
		this.activity.pendingNames.addAll(this.activity.pendingList);
		this.activity.pendingList.clear();
		this.activity.teamAdapterA.notifyDataSetChanged();
	}
}
