/*
 * Runnable posted from FetchInfoThread that toasts that the user has not registered for the
 * enterprise log.
 */
package cn.gartador.chat;

import android.widget.Toast;

final class NotRegisteredToast implements Runnable {

    final FetchInfoThread owner;

    NotRegisteredToast(FetchInfoThread task) {
        this.owner = task;
    }

    @Override
    public final void run() {
        // Shown on the UI thread.
        Toast.makeText(this.owner.owner.activity.getApplicationContext(), "您没有注册企业日志", Toast.LENGTH_SHORT).show();
    }
}
