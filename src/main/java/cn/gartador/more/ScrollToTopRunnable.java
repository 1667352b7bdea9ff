/*
 * Runnable that moves MainbgActivity.scrollView back to the top-left offset (0, 0).
 */
package cn.gartador.more;

final class ScrollToTopRunnable implements Runnable {

    final MainbgActivity activity;

    ScrollToTopRunnable(MainbgActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.scrollView.scrollTo(0, 0);
    }
}
