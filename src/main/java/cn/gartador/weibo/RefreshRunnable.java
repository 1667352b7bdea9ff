/*
 * Runnable that calls refreshView on the activity held by the given CommentFetchThread.
 */
package cn.gartador.weibo;

final class RefreshRunnable implements Runnable {
    RefreshRunnable(CommentFetchThread commentFetchThread) {
        this.owner = commentFetchThread;
    }

    @Override
    public final void run() {
        this.owner.activity.refreshView();
    }

    final CommentFetchThread owner;
}
