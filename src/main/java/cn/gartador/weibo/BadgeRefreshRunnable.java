/*
 * Shows the unread count on the activity's titleText badge, reading cachedMessages through the
 * receiver that posts it after a reload. The badge is visible only when the list is non-empty, but
 * its text is always set to the size.
 */
package cn.gartador.weibo;

import android.view.View;

final class BadgeRefreshRunnable implements Runnable {
    final StatusReceiver receiver;

    BadgeRefreshRunnable(StatusReceiver receiver) {
        super();
        this.receiver = receiver;
    }

    public final void run() {
        if (this.receiver.activity.cachedMessages.size() > 0) {
            this.receiver.activity.titleText.setVisibility(View.VISIBLE);
        } else {
            this.receiver.activity.titleText.setVisibility(View.GONE);
        }
        this.receiver.activity.titleText.setText(new StringBuilder(String.valueOf(this.receiver.activity.cachedMessages.size())).toString());
    }
}
