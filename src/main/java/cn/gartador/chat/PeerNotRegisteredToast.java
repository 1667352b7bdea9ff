/*
 * Runnable for a FetchInfoThread result that toasts, on the UI thread, that the other party has
 * not registered for the enterprise log.
 */
package cn.gartador.chat;

import android.widget.Toast;

final class PeerNotRegisteredToast implements Runnable {

    final FetchInfoThread owner;

    PeerNotRegisteredToast(FetchInfoThread task) {
        this.owner = task;
    }

    @Override
    public final void run() {
        Toast.makeText(this.owner.owner.activity.getApplicationContext(), "对方没有注册企业日志", Toast.LENGTH_SHORT).show();
    }
}
