/*
 * Does the same badge update as BadgeUpdateRunnable but holds the activity directly. It shows
 * titleCome only when cacheList is non-empty and sets its text to the list size, so an empty list
 * gives "0" on a hidden badge.
 */
package cn.gartador.more;

import android.view.View;

final class UpdateBadgeRunnable implements Runnable {
    final shmainActivity activity;

    UpdateBadgeRunnable(final shmainActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void run() {
        if (this.activity.cacheList.size() > 0) {
            this.activity.titleCome.setVisibility(View.VISIBLE);
        } else {
            this.activity.titleCome.setVisibility(View.GONE);
        }
        this.activity.titleCome.setText(new StringBuilder(String.valueOf(this.activity.cacheList.size())).toString());
    }
}
