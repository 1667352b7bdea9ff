/*
 * Behaves like FetchFailedToastTask: it dismisses fetchProgress, swallowing any exception so the
 * toast still appears, then toasts the same failure message.
 */
package cn.gartador.more;

import android.widget.Toast;

final class FetchFailedToastTaskSecond implements Runnable {
    final SyncThread owner;

    FetchFailedToastTaskSecond(SyncThread owner) {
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
