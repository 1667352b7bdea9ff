/*
 * A background thread started by LoadMoreScrollListener that passes that listener's activity to
 * the static fetchMoreNews.
 */
package cn.gartador.more;

/**
 * Runs fetchMoreNews off the UI thread.
 */
final class LoadMoreThread extends Thread {
    final LoadMoreScrollListener listener;

    LoadMoreThread(LoadMoreScrollListener loadMoreScrollListener) {
        this.listener = loadMoreScrollListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        shmainActivity.fetchMoreNews(this.listener.activity);
    }
}
