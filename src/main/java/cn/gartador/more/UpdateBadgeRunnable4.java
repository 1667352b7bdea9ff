/*
 * Updates the titleCome badge from cacheList: the badge is visible with the count when the list
 * has entries and hidden when it is empty.
 */
package cn.gartador.more;

import android.view.View;

final class UpdateBadgeRunnable4 implements Runnable {
    final shmainActivity activity;

    UpdateBadgeRunnable4(shmainActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (this.activity.cacheList.size() > 0) {
            this.activity.titleCome.setVisibility(View.VISIBLE);
        } else {
            this.activity.titleCome.setVisibility(View.GONE);
        }
        // The text is set in both cases; for example, 3 entries show "3", and an empty list sets
        // "0" on the hidden view.
        this.activity.titleCome.setText(new StringBuilder(String.valueOf(this.activity.cacheList.size())).toString());
    }
}
