/*
 * Dismisses the fetch progress dialog of the owning SyncThread's activity, ignoring any exception,
 * then toasts that there is no network data.
 */
package cn.gartador.more;

import android.widget.Toast;

final class NoNetworkToastTask implements Runnable {
    final SyncThread owner;

    NoNetworkToastTask(SyncThread owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            owner.activity.fetchProgress.dismiss();
        } catch (Exception ignored) {
        }
        Toast.makeText(owner.activity.getApplicationContext(), "无网络数据", Toast.LENGTH_SHORT).show();
    }
}
