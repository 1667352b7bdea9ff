/*
 * A worker thread started by NewsTabClickListener when no stored news exists. It fetches the
 * latest news, then posts NewsLoadDoneRunnable through the activity's handler to update the views.
 */
package cn.gartador.more;

final class NewsLoadThread extends Thread {
    final NewsTabClickListener listener;

    NewsLoadThread(NewsTabClickListener newsTabClickListener) {
        this.listener = newsTabClickListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        shmainActivity.fetchLatestNews(this.listener.activity);
        this.listener.activity.handler.post(new NewsLoadDoneRunnable(this));
    }
}
