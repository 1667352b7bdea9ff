/*
 * Hides the empty-state bgText and shows the list; PrevPageThread2 posts it whenever pageItems is
 * non-empty.
 */
package cn.gartador.more;

import android.view.View;

final class PrevPageShowListRunnable implements Runnable {
    final PrevPageThread2 task;

    PrevPageShowListRunnable(PrevPageThread2 task) {
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.activity.bgText.setVisibility(View.GONE);
        this.task.activity.hodList.setVisibility(View.VISIBLE);
    }
}
