/*
 * Posted by FollowThread2 after a successful follow to redraw the owner's view on the UI thread.
 */
package cn.gartador.weibo;

final class FollowSuccessRunnable implements Runnable {
    FollowSuccessRunnable(FollowThread2 followthread2) {
        thread = followthread2;
    }
    public final void run() {
        thread.listener.owner.refreshView();
    }
    final FollowThread2 thread;
}
