/*
 * Shows the cached message count as text in the title view, and hides the view when the count is
 * zero.
 */
package cn.gartador.more;

import android.view.View;

final class CountBadgeUpdater implements Runnable {
    final tgActivity activity;

    CountBadgeUpdater(tgActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.cachedMessages.size() > 0)
            activity.titleView.setVisibility(View.VISIBLE);
        else
            activity.titleView.setVisibility(View.GONE);
        activity.titleView.setText((new StringBuilder(String.valueOf(activity.cachedMessages.size()))).toString());
    }
}
