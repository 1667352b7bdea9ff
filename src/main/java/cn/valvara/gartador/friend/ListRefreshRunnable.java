package cn.valvara.gartador.friend;

/**
 * Wraps refreshFileList so it can be posted to a handler.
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
