/*
 * Runs after the watchdog's 60 seconds: when threadStartable is false, it starts the login
 * activity and finishes this one; otherwise it does nothing.
 */
package cn.gartador.more;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class TimeoutFinishRunnable implements Runnable {
    final HodgeTimeoutThread watchdog;

    TimeoutFinishRunnable(HodgeTimeoutThread watchdog) {
        this.watchdog = watchdog;
    }

    @Override
    public final void run() {
        if (!this.watchdog.activity.threadStartable) {

            Intent intent = new Intent(ActivityNames.loginActivity);
            watchdog.activity.startActivity(intent);
            watchdog.activity.finish();

        }
    }
}
