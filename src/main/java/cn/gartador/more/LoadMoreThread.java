package cn.gartador.more;

/**
 * Runs loadMoreData off the UI thread.
 */
final class LoadMoreThread extends Thread {
    final LoadMoreScrollListener listener;

    LoadMoreThread(LoadMoreScrollListener loadMoreScrollListener) {
        this.listener = loadMoreScrollListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        shmainActivity.loadMoreData(this.listener.activity);
    }
}
