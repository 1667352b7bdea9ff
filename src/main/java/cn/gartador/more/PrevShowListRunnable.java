/*
 * Posted first by PrevPageThread when items exist, so the list is visible on the handler's thread
 * before the page content changes.
 */
package cn.gartador.more;

import android.view.View;

final class PrevShowListRunnable implements Runnable {
    final PrevPageThread pageThread;

    PrevShowListRunnable(PrevPageThread pageThread) {
        super();
        this.pageThread = pageThread;
    }

    public final void run() {
        this.pageThread.activity.loadingView.setVisibility(View.GONE);
        this.pageThread.activity.listView.setVisibility(View.VISIBLE);
    }
}
