package cn.gartador.more;

final class NextShowListRunnable implements Runnable {
    final NextPageThread nextThread;

    NextShowListRunnable(NextPageThread nextThread) {
        super();
        this.nextThread = nextThread;
    }

    /**
     * Hides contentView and shows emptyView while the page changes.
     */
    public final void run() {
        this.nextThread.activity.contentView.setVisibility(8);
        this.nextThread.activity.emptyView.setVisibility(0);
    }
}
