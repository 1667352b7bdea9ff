/*
 * Posted by TimeoutThread once its count reaches 60 seconds. Unless needsRelogin is set, it opens
 * the login activity and finishes the current one; otherwise it does nothing.
 */
package cn.gartador.weibo;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class TimeoutRedirectRunnable3 implements Runnable {
    TimeoutRedirectRunnable3(TimeoutThread timeoutthread) {
        timer = timeoutthread;
    }

    public final void run() {
        if (!timer.activity.needsRelogin) {
            Intent intent = new Intent(ActivityNames.loginActivity);
            timer.activity.startActivity(intent);
            timer.activity.finish();
        }
    }

    final TimeoutThread timer;
}
