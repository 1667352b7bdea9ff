package cn.gartador.weibo;

/**
 * Hides the loading row and more button and shows the send area. View changes must run on the UI
 * thread.
 */
final class UploadViewsRunnable implements Runnable {
    UploadViewsRunnable(CommentFetchThread commentFetchThread) {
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
