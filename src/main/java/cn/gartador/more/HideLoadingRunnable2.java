/*
 * Hides the moreLoadLayout footer that LoadMoreScrollListener shows, and refreshes the news
 * adapter only if listMode is still 0, the news tab.
 */
package cn.gartador.more;

import android.view.View;

final class HideLoadingRunnable2 implements Runnable {
    final shmainActivity activity;

    HideLoadingRunnable2(shmainActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.activity.moreLoadLayout.setVisibility(View.GONE);
        if (this.activity.listMode == 0) {
            this.activity.newsAdapter.notifyDataSetChanged();
        }
    }
}
