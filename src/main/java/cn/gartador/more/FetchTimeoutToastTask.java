/*
 * Dismisses the fetch progress dialog, discarding any exception so the message is still shown,
 * then shows a short fetch-timeout toast.
 */
package cn.gartador.more;

import android.widget.Toast;

final class FetchTimeoutToastTask implements Runnable {
    final SyncThread owner;

    FetchTimeoutToastTask(SyncThread owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            owner.activity.fetchProgress.dismiss();
        } catch (Exception ignored) {

        }
        Toast.makeText(owner.activity.getApplicationContext(), "获取超时", Toast.LENGTH_SHORT).show();
    }
}
