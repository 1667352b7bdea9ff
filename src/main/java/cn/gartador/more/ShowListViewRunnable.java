/*
 * Hides the empty-state bgText and shows hodList, the reverse of the swap in
 * ShowEmptyViewRunnable.
 */
package cn.gartador.more;

import android.view.View;

final class ShowListViewRunnable implements Runnable {
    final hodgeActivity activity;

    ShowListViewRunnable(hodgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.bgText.setVisibility(View.GONE);
        this.activity.hodList.setVisibility(View.VISIBLE);
    }
}
