/*
 * Ends the loading state by hiding the loading row and the send bar and showing the more button
 * again, so another page can be requested.
 */
package cn.gartador.weibo;

import android.view.View;

final class ShowTextViewRunnable implements Runnable {
    ShowTextViewRunnable(CommentFetchThread commentFetchThread) {
        this.owner = commentFetchThread;
    }

    @Override
    public final void run() {
        this.owner.activity.moreLoadLayout.setVisibility(View.GONE);
        this.owner.activity.moreButton.setVisibility(View.VISIBLE);
        this.owner.activity.sendUploadLayout.setVisibility(View.GONE);
    }

    final CommentFetchThread owner;
}
