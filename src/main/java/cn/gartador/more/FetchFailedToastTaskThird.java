/*
 * Dismisses the activity's fetchProgress dialog, ignoring any exception it throws, then shows the
 * short fetch-failed toast as the other failure tasks do.
 */
package cn.gartador.more;

import android.widget.Toast;

final class FetchFailedToastTaskThird implements Runnable {
    final SyncThread owner;

    FetchFailedToastTaskThird(SyncThread owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            owner.activity.fetchProgress.dismiss();

        } catch (Exception ignored) {

        }
        Toast.makeText(owner.activity.getApplicationContext(), "获取失败", Toast.LENGTH_SHORT).show();
    }
}
