package cn.gartador.more;

final class RefreshThread extends Thread {
    final shmainActivity activity;

    RefreshThread(final shmainActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void run() {
        // fetchManList runs on this worker thread, and the view updates are posted back through the
        // handler.
        shmainActivity.fetchManList(this.activity);
        this.activity.handler.post(new RefreshDoneRunnable(this));
    }
}
