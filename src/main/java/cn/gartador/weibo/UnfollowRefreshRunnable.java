/*
 * Posted by FollowBloggerTask after a successful unfollow, queued behind any row removal, so that
 * the follow list adapter redraws on the main thread.
 */
package cn.gartador.weibo;

final class UnfollowRefreshRunnable implements Runnable {

        final FollowBloggerTask task;

        UnfollowRefreshRunnable(FollowBloggerTask task) {
                this.task = task;
        }

        @Override
        public final void run() {
                task.owner.owner.owner.followAdapter.notifyDataSetChanged();
        }

}
