/*
 * Posted by TimeoutWatchdogThread once its wait runs out: opens the login activity and finishes
 * this one, unless threadPending is set.
 */
package cn.valvara.gartador.main;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

class RedirectToLoginRunnable implements Runnable {

    final TimeoutWatchdogThread watchdog;

    RedirectToLoginRunnable(TimeoutWatchdogThread watchdog) {
        this.watchdog = watchdog;
    }

    @Override
    public void run() {
        // CancelDialogRunnable sets threadPending before its own redirect, so when that path has
        // run, this one launches nothing.
        if (!watchdog.activity.threadPending) {
            Intent i = new Intent(ActivityNames.loginActivity);
            watchdog.activity.startActivity(i);
            watchdog.activity.finish();
        }
    }
}
