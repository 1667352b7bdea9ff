/*
 * Posted by TimeoutWatchdogThread2 once its count runs out. If the activity's threadIdle flag is
 * false, it opens the login action and finishes the activity; otherwise it does nothing.
 */
package cn.valvara.gartador.main;

import android.content.Intent;

final class TimeoutRedirectRunnable implements Runnable {
    TimeoutRedirectRunnable(TimeoutWatchdogThread2 watchdog) {
        this.watchdog = watchdog;
    }

    @Override
    public final void run() {
        if(!this.watchdog.activity.threadIdle) {
            Intent intent = new Intent(cn.valvara.gartador.dialog.ActivityNames.loginActivity);
            this.watchdog.activity.startActivity(intent);
            this.watchdog.activity.finish();
        }

    }

    final TimeoutWatchdogThread2 watchdog;
}
