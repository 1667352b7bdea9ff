/*
 * Posted by FollowBloggerTask after a successful follow so that the follow list adapter redraws on
 * the main thread.
 */
package cn.gartador.weibo;

final class FollowRefreshRunnable implements Runnable {

	final FollowBloggerTask task;

	FollowRefreshRunnable(FollowBloggerTask task) {
		this.task = task;
	}

	@Override
	public final void run() {		
		task.owner.owner.owner.followAdapter.notifyDataSetChanged();
	}

}
