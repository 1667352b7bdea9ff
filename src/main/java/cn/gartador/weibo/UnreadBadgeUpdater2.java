/*
 * Sets wywelActivity's titleText badge from cachedMessages: shown when there is at least one
 * cached message, hidden otherwise, with the size always written as its text.
 */
package cn.gartador.weibo;

import android.view.View;

final class UnreadBadgeUpdater2 implements Runnable {
    final wywelActivity activity;

    UnreadBadgeUpdater2(wywelActivity activity) {
        super();
        this.activity = activity;
    }

    public final void run() {
        if (this.activity.cachedMessages.size() > 0) {
            this.activity.titleText.setVisibility(View.VISIBLE);
        } else {
            this.activity.titleText.setVisibility(View.GONE);
        }
        this.activity.titleText.setText(new StringBuilder(String.valueOf(this.activity.cachedMessages.size())).toString());
    }
}
