/*
 * Posted by ForwardBlogTask after a successful up-vote so that blogAdapter redraws on the main
 * thread.
 */
package cn.gartador.weibo;

final class RefreshListRunnable implements Runnable {
    final ForwardBlogTask task;

    RefreshListRunnable(ForwardBlogTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.owner.owner.activity.blogAdapter.notifyDataSetChanged();
    }
}
