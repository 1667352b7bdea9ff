/*
 * Runnable whose only action is calling WFinfoActivity.refreshViews on its activity; its body
 * matches RefreshViewsRunnable.
 */
package cn.gartador.more;

final class UpdateViewsRunnable implements Runnable {
    final WFinfoActivity activity;

    UpdateViewsRunnable(WFinfoActivity wFinfoActivity) {
        activity = wFinfoActivity;
    }

    @Override
    public final void run() {
        WFinfoActivity.refreshViews(activity);
    }
}
