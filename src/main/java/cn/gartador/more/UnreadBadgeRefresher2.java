package cn.gartador.more;

import android.view.View;

/**
 * Shows the number of cached unread messages in ctgActivity's title badge, hidden when there are none.
 */
final class UnreadBadgeRefresher2 implements Runnable {
    final ctgActivity activity;

    UnreadBadgeRefresher2(ctgActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.receivedMessages.size() > 0)
            activity.titleView.setVisibility(View.VISIBLE);
        else
            activity.titleView.setVisibility(View.GONE);
        activity.titleView.setText(String.valueOf(activity.receivedMessages.size()));
    }
}
