/*
 * Runnable for the activity handler that updates the titleCome badge from cachedItems. Three items
 * show "3" and a visible badge; an empty list hides it.
 */
package cn.gartador.more;

import android.view.View;

final class CountBadgeRunnable implements Runnable {
    final WFActivity activity;

    CountBadgeRunnable(WFActivity activity) {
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
