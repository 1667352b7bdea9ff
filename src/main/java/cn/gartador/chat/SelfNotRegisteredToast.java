/*
 * Runnable for FetchInfoThread that toasts, on the UI thread, that the current user has not
 * registered for the enterprise log.
 */
package cn.gartador.chat;

import android.widget.Toast;

final class SelfNotRegisteredToast implements Runnable {

    final FetchInfoThread owner;

    SelfNotRegisteredToast(FetchInfoThread task) {
        this.owner = task;
    }

    @Override
    public final void run() {
        Toast.makeText(this.owner.owner.activity.getApplicationContext(), "您没有注册企业日志", Toast.LENGTH_SHORT).show();
    }
}
