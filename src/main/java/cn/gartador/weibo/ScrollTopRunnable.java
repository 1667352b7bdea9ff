/*
 * Scrolls the owner's scroll view back to the top. CommentSuccessRunnable queues it after a
 * comment is added, reaching the activity through the uploader and its listener.
 */
package cn.gartador.weibo;

final class ScrollTopRunnable implements Runnable {
    ScrollTopRunnable(CommentSuccessRunnable commentsuccessrunnable) {
        successRunnable = commentsuccessrunnable;
    }

    public final void run() {
        successRunnable.uploader.listener.owner.scrollView.scrollTo(0, 0);
    }

    final CommentSuccessRunnable successRunnable;
}
