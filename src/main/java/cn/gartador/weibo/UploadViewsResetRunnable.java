package cn.gartador.weibo;

/**
 * Makes the same three visibility changes as UploadViewsRunnable. Must run on the UI thread.
 */
final class UploadViewsResetRunnable implements Runnable {
    UploadViewsResetRunnable(CommentFetchThread commentFetchThread) {
        this.owner = commentFetchThread;
    }

    @Override
    public final void run() {
        this.owner.activity.moreLoadLayout.setVisibility(8);
        this.owner.activity.moreButton.setVisibility(8);
        this.owner.activity.sendUploadLayout.setVisibility(0);
    }

    final CommentFetchThread owner;
}
