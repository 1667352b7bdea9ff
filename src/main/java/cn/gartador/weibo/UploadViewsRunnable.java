/*
 * Leaves only the send bar visible in the footer, hiding both the loading row and the more button.
 */
package cn.gartador.weibo;

import android.view.View;

final class UploadViewsRunnable implements Runnable {
    UploadViewsRunnable(CommentFetchThread commentFetchThread) {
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
