/*
 * Behaves like NoNetworkToastTask: it dismisses fetchProgress, swallowing any exception so the
 * toast is still shown, then shows the no-network-data message.
 */
package cn.gartador.more;

import android.widget.Toast;

final class NoNetworkToastTaskSecond implements Runnable {
    final SyncThread owner;

    NoNetworkToastTaskSecond(SyncThread owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            owner.activity.fetchProgress.dismiss();
        } catch (Exception e) {

        }
        Toast.makeText(owner.activity.getApplicationContext(), "无网络数据", Toast.LENGTH_SHORT).show();
    }
}
