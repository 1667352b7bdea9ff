package cn.gartador.weibo;

import android.view.View;

final class MoreLoadDoneRunnable implements Runnable {
	final wyNewsActivity activity;

	MoreLoadDoneRunnable(wyNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.moreLoadLayout.setVisibility(View.GONE);
		activity.blogAdapter.notifyDataSetChanged();
		wyNewsActivity.resetMoreAllowed(activity);
	}
}
