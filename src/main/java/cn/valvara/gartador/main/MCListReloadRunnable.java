package cn.valvara.gartador.main;

/**
 * Rebuilds the rows of the main list and redraws it.
 */
final class MCListReloadRunnable implements Runnable {
	final MCActivity activity;

	MCListReloadRunnable(MCActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.loadItems();
		activity.listAdapter.notifyDataSetChanged();
	}
}
