/*
 * Posted first by NextPageThread when items exist: on the handler's thread it hides the loading
 * view and shows the list.
 */
package cn.gartador.more;

import android.view.View;

final class NextShowListRunnable implements Runnable {
    final NextPageThread nextThread;

    NextShowListRunnable(NextPageThread nextThread) {
        super();
        this.nextThread = nextThread;
    }

    public final void run() {
        this.nextThread.activity.loadingView.setVisibility(View.GONE);
        this.nextThread.activity.listView.setVisibility(View.VISIBLE);
    }
}
