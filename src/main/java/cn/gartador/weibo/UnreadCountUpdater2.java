/*
 * Sets WeiboActivity's unread badge to the size of unreadItems and hides the badge when the list
 * is empty; the text is set even while hidden.
 */
package cn.gartador.weibo;

import android.view.View;

final class UnreadCountUpdater2 implements Runnable{
    final WeiboActivity activity;
    UnreadCountUpdater2(WeiboActivity activity){
    	this.activity=activity;
    }
	@Override
	public final void run() {
		if (activity.unreadItems.size() > 0) {
			activity.unreadCountView.setVisibility(View.VISIBLE);
		} else {
			activity.unreadCountView.setVisibility(View.GONE);
		}
		activity.unreadCountView.setText(activity.unreadItems.size() + "");
		
	}
}
