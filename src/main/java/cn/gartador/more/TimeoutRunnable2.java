/*
 * Runs on MainbgActivity's handler when TimeoutThread3's count ends. Unless canShowDialog is set,
 * it opens the login activity by its action name and finishes MainbgActivity.
 */
package cn.gartador.more;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class TimeoutRunnable2 implements Runnable {

    final TimeoutThread3 timeoutThread;

    TimeoutRunnable2(TimeoutThread3 timeoutThread) {
        this.timeoutThread = timeoutThread;
    }

    @Override
    public final void run() {
        if (!timeoutThread.activity.canShowDialog) {
            Intent intent = new Intent(ActivityNames.loginActivity);
            timeoutThread.activity.startActivity(intent);
            timeoutThread.activity.finish();
        }
    }
}
