/*
 * Redraws a healthActivity's pager: with items it shows "page/pageCount", loads that page and
 * invalidates the helper adapter; with no items it shows "0/0".
 */
package cn.gartador.more;

final class RefreshDisplayRunnable implements Runnable {
	final healthActivity activity;

	public final void run() {
		if (activity.allItems.size() > 0) {
			if (activity.total % 10 != 0) {
				// For example page 2 of 5 reads "2/5".
				activity.pageText.setText(new StringBuilder().append(activity.page)
						.append("/").append(activity.pageCount));
			} else {
				activity.pageText.setText(new StringBuilder().append(activity.page)
						.append("/").append(activity.pageCount));
			}
			activity.loadPage(activity.page);
			// Invalidated after loadPage so the list rebinds to the newly loaded page.
			activity.helper.notifyDataSetInvalidated();
		} else {
			activity.pageText.setText("0/0");
		}
	}

	RefreshDisplayRunnable(healthActivity activity) {
		this.activity = activity;
	}
}
