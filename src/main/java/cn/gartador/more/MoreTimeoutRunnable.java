/*
 * Runs on MoreActivity's handler when MoreTimeoutThread's count ends. Unless canShowAltDialog is
 * set, it opens the login activity by its action name and finishes MoreActivity.
 */
package cn.gartador.more;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class MoreTimeoutRunnable implements Runnable {

    final MoreTimeoutThread timeoutThread;

    MoreTimeoutRunnable(MoreTimeoutThread timeoutThread) {
        this.timeoutThread = timeoutThread;
    }

    @Override
    public final void run() {
        if (!timeoutThread.activity.canShowAltDialog) {
            Intent intent = new Intent(ActivityNames.loginActivity);
            timeoutThread.activity.startActivity(intent);
            timeoutThread.activity.finish();
        }
    }
}
