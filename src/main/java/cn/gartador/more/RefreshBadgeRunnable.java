package cn.gartador.more;

/**
 * Keeps the badge in step with cachedFiles. It is hidden when the list is empty, and the text is
 * always the count.
 */
final class RefreshBadgeRunnable implements Runnable {

	final offlinefileActivity activity;

	RefreshBadgeRunnable(offlinefileActivity offlinefileactivity) {
		activity = offlinefileactivity;
	}

	public final void run() {
		// 0 is View.VISIBLE and 8 is View.GONE.
		if (activity.cachedFiles.size() > 0)
			activity.titleComeView.setVisibility(0);
		else
			activity.titleComeView.setVisibility(8);
		activity.titleComeView.setText((new StringBuilder()).append(
				activity.cachedFiles.size()).toString());
	}
}
