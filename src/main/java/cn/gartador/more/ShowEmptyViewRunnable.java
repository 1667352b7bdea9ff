/*
 * Shows the empty-state bgText and hides hodList; ClearListRunnable posts it after resetting the
 * page counter.
 */
package cn.gartador.more;

import android.view.View;

final class ShowEmptyViewRunnable implements Runnable {
    final ClearListRunnable clearer;

    ShowEmptyViewRunnable(ClearListRunnable clearer) {
        this.clearer = clearer;
    }

    @Override
    public final void run() {
        this.clearer.activity.bgText.setVisibility(View.VISIBLE);
        this.clearer.activity.hodList.setVisibility(View.GONE);
    }
}
