/*
 * A worker thread that runs fetchLatestNews for shmainActivity, then posts RefreshDoneRunnable2 to
 * the activity's handler.
 */
package cn.gartador.more;

final class RefreshThread4 extends Thread {
    final shmainActivity activity;

    RefreshThread4(shmainActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        shmainActivity.fetchLatestNews(this.activity);
        this.activity.handler.post(new RefreshDoneRunnable2(this));
    }
}
