package cn.gartador.more;

final class PrevShowListRunnable implements Runnable {
    final PrevPageThread pageThread;

    PrevShowListRunnable(PrevPageThread pageThread) {
        super();
        this.pageThread = pageThread;
    }

    /**
     * Hides contentView and shows emptyView while the page changes.
     */
    public final void run() {
        this.pageThread.activity.loadingView.setVisibility(8);
        this.pageThread.activity.listView.setVisibility(0);
    }
}
