package cn.gartador.weibo;

import android.widget.AbsListView;

/**
 * Reaching the bottom of the blog list loads the next page.
 */
final class LoadMoreScrollListener implements AbsListView.OnScrollListener {
	final wyNewsActivity activity;

	LoadMoreScrollListener(wyNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() >= view.getCount() - 1) {
			wyNewsActivity.loadMorePage(activity);
		}
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
