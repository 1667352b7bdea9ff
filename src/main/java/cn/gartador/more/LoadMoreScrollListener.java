/*
 * Pages the news list. It tracks an index derived from the visible rows while scrolling, and when
 * scrolling stops on the last news item in mode 0 it shows the loading footer and starts
 * LoadMoreThread.
 */
package cn.gartador.more;

import android.view.View;
import android.widget.AbsListView;

final class LoadMoreScrollListener implements AbsListView.OnScrollListener {
    private int lastVisibleIndex;
    final shmainActivity activity;

    LoadMoreScrollListener(shmainActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // For example, a first visible row of 5 with 8 rows visible gives 11, which equals the
        // last index of a 12-item favNewsList.
        this.lastVisibleIndex = (firstVisibleItem + visibleItemCount) - 2;
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // Scroll state 0 is idle, so fetching starts only after the list has stopped moving.
        if (this.activity.listMode == 0 && this.lastVisibleIndex == this.activity.favNewsList.size() - 1 && scrollState == 0) {
            this.activity.moreLoadLayout.setVisibility(View.VISIBLE);
            new LoadMoreThread(this).start();
        }
    }
}
