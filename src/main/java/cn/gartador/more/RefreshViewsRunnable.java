/*
 * Runnable whose only action is calling WFinfoActivity.refreshViews on the activity it was built
 * with.
 */
package cn.gartador.more;

final class RefreshViewsRunnable implements Runnable {
    final WFinfoActivity activity;

    RefreshViewsRunnable(WFinfoActivity wFinfoActivity) {
        activity = wFinfoActivity;
    }

    @Override
    public final void run() {
        WFinfoActivity.refreshViews(activity);
    }
}
