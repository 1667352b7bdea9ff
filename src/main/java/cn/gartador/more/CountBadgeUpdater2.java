/*
 * Refreshes the titleCome badge on the handler thread. The count of cachedItems becomes its text,
 * and the badge is visible only while that count is above zero.
 */
package cn.gartador.more;

import android.view.View;

final class CountBadgeUpdater2 implements Runnable {
    final WFActivity activity;

    CountBadgeUpdater2(WFActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.cachedItems.size() > 0) {
            activity.titleCome.setVisibility(View.VISIBLE);
        } else {
            activity.titleCome.setVisibility(View.GONE);
        }
        activity.titleCome.setText(activity.cachedItems.size() + "");
    }
}
