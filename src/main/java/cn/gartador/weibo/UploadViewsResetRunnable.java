/*
 * Switches the footer to the send state by hiding the loading row and the more button and showing
 * the send bar on its own.
 */
package cn.gartador.weibo;

import android.view.View;

final class UploadViewsResetRunnable implements Runnable {
    UploadViewsResetRunnable(CommentFetchThread commentFetchThread) {
        this.owner = commentFetchThread;
    }

    @Override
    public final void run() {
        this.owner.activity.moreLoadLayout.setVisibility(View.GONE);
        this.owner.activity.moreButton.setVisibility(View.GONE);
        this.owner.activity.sendUploadLayout.setVisibility(View.VISIBLE);
    }

    final CommentFetchThread owner;
}
