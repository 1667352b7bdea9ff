package cn.gartador.weibo;

/**
 * Shows only the more button and hides the loading row and send area. UI thread only.
 */
final class ShowTextViewRunnable implements Runnable {
    ShowTextViewRunnable(CommentFetchThread commentFetchThread) {
        this.owner = commentFetchThread;
    }

    @Override
    public final void run() {
        this.owner.activity.moreLoadLayout.setVisibility(8);
        this.owner.activity.moreButton.setVisibility(0);
        this.owner.activity.sendUploadLayout.setVisibility(8);
    }

    final CommentFetchThread owner;
}
