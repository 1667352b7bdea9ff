/*
 * Hides the owning SyncThread's fetch progress dialog, ignoring any exception from dismiss, and
 * then always shows a short fetch-failed toast.
 */
package cn.gartador.more;

import android.widget.Toast;

final class FetchFailedToastTask implements Runnable {
    final SyncThread owner;

    FetchFailedToastTask(SyncThread owner) {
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
