/*
 * Posted by RefreshThread4 after fetchLatestNews returns. It hides the background image and
 * notifies the news adapter only if that adapter has been created.
 */
package cn.gartador.more;

import android.view.View;

final class RefreshDoneRunnable2 implements Runnable {
    final RefreshThread4 thread;

    RefreshDoneRunnable2(RefreshThread4 refreshThread4) {
        this.thread = refreshThread4;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.thread.activity.bgImage.setVisibility(View.GONE);
        if (this.thread.activity.newsAdapter != null) {
            this.thread.activity.newsAdapter.notifyDataSetChanged();
        }
    }
}
