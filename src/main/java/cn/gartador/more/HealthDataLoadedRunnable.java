package cn.gartador.more;

/**
 * Sets the list adapter (once) and the page label.
 */
final class HealthDataLoadedRunnable implements Runnable {
	final healthActivity activity;

	HealthDataLoadedRunnable(healthActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (activity.helper == null) {
			activity.helper = new HealthListAdapter(activity);
			activity.listView.setAdapter(activity.helper);
		}
		activity.pageText.setText(activity.page + "/" + activity.pageCount);
		activity.helper.notifyDataSetChanged();
	}
}
