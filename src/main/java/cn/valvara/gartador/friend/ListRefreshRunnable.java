package cn.valvara.gartador.friend;

/**
 * Wraps access$1500 so it can be posted to a handler.
 */
final class ListRefreshRunnable implements Runnable {
    final GRBackActivity activity;

    ListRefreshRunnable(GRBackActivity outer) {
        activity = outer;
    }

    @Override
    public final void run() {
        GRBackActivity.refreshFileList(activity);
    }
}
