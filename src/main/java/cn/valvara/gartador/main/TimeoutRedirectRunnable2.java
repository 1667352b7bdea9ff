/*
 * Posted by TimeoutWatchThread when its count runs out. If loginAlertPending is false, it opens
 * the login activity and finishes the SelfActivity; if the flag is set, it does nothing.
 */
package cn.valvara.gartador.main;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class TimeoutRedirectRunnable2 implements Runnable {
    final TimeoutWatchThread thread;

    TimeoutRedirectRunnable2(TimeoutWatchThread thread) {
        this.thread = thread;
    }

    public final void run() {
        if (!thread.activity.loginAlertPending) {
            Intent intent = new Intent(ActivityNames.loginActivity);
            thread.activity.startActivity(intent);
            thread.activity.finish();
        }
    }
}
