/*
 * Updates WeiboActivity's badgeText from messageList. The badge shows only when the list has
 * entries, and its text is always the count, so an empty list gives a hidden badge whose text is
 * "0".
 */
package cn.gartador.weibo;

import android.view.View;

final class GroupBadgeUpdater implements Runnable {
    final WeiboActivity activity;

    GroupBadgeUpdater(WeiboActivity activity) {
        super();
        this.activity = activity;
    }

    public final void run() {
        if (this.activity.messageList.size() > 0) {
            this.activity.badgeText.setVisibility(View.VISIBLE);
        } else {
            this.activity.badgeText.setVisibility(View.GONE);
        }
        this.activity.badgeText.setText(new StringBuilder(String.valueOf(this.activity.messageList.size())).toString());
    }
}
