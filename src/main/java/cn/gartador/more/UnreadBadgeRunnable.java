/*
 * Same badge refresh as BadgeUpdater3: titleCount is visible only when cachedMessages is non-empty
 * and shows its size, so 3 entries show "3" and 0 entries leave a hidden "0".
 */
package cn.gartador.more;

import android.widget.TextView;

final class UnreadBadgeRunnable implements Runnable {
    final hodgeActivity activity;

    UnreadBadgeRunnable(hodgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (this.activity.cachedMessages.size() > 0) {
            this.activity.titleCount.setVisibility(TextView.VISIBLE);
        } else {
            this.activity.titleCount.setVisibility(TextView.GONE);
        }
        this.activity.titleCount.setText(this.activity.cachedMessages.size() + "");
    }
}
