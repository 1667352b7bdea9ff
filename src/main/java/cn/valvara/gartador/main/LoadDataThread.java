package cn.valvara.gartador.main;

final class LoadDataThread extends Thread {
    final SearchClickListener owner;

    LoadDataThread(SearchClickListener owner) {
        this.owner = owner;
    }

    /**
     * Runs uploadJob off the UI thread, then posts the dismissal back.
     */
    public final void run() {
        PLShowActivity.uploadJob(owner.activity);
        owner.activity.handler.post(new DismissLoadingRunnable(this));
    }
}
