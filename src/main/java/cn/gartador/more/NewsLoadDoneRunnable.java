/*
 * Posted by NewsLoadThread once fetchLatestNews returns. It hides the background image and
 * refreshes the news adapter if one exists.
 */
package cn.gartador.more;

import android.view.View;

final class NewsLoadDoneRunnable implements Runnable {
    final NewsLoadThread thread;

    NewsLoadDoneRunnable(NewsLoadThread newsLoadThread) {
        this.thread = newsLoadThread;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.thread.listener.activity.bgImage.setVisibility(View.GONE);
        if (this.thread.listener.activity.newsAdapter != null) {
            this.thread.listener.activity.newsAdapter.notifyDataSetChanged();
        }
    }
}
