/*
 * Posted by RefreshThread after fetchManList returns. On the UI thread, it hides bgImage and, when
 * manAdapter exists, redraws it.
 */
package cn.gartador.more;

import android.view.View;

final class RefreshDoneRunnable implements Runnable {
    final RefreshThread parent;

    RefreshDoneRunnable(final RefreshThread refreshThread) {
        this.parent = refreshThread;
    }

    @Override
    public final void run() {
        this.parent.activity.bgImage.setVisibility(View.GONE);
        if (this.parent.activity.manAdapter != null) {
            this.parent.activity.manAdapter.notifyDataSetChanged();
        }
    }
}
