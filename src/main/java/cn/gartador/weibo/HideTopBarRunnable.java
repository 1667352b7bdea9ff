package cn.gartador.weibo;

import android.view.View;

/**
 * New rows were merged into the lists: hide the empty background and redraw.
 */
final class HideTopBarRunnable implements Runnable {
	final wyNewsActivity activity;

	HideTopBarRunnable(wyNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.emptyBackground.setVisibility(View.GONE);
		activity.blogAdapter.notifyDataSetChanged();
	}
}
