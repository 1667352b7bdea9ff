package cn.gartador.weibo;

import android.view.View;

/**
 * Shows the bottom loading bar and refreshes the counts of the rows loaded so far.
 */
final class MoreLoadThread extends Thread {
	final wyNewsActivity activity;

	MoreLoadThread(wyNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.handler.post(new Runnable() {
			public void run() {
				activity.moreLoadLayout.setVisibility(View.VISIBLE);
			}
		});
		wyNewsActivity.fetchBlogDetail(activity, activity.firstId, activity.lastId);
	}
}
