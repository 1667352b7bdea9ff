/*
 * Posted by TimeoutWatchdog when its count runs out. If loginPending is false, it opens the login
 * activity and finishes the current one; if it is true, nothing happens.
 */
package cn.gartador.more;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class TimeoutExitTask implements Runnable {
    final TimeoutWatchdog watchdog;

    TimeoutExitTask(TimeoutWatchdog watchdog) {
        this.watchdog = watchdog;
    }

    @Override
    public final void run() {
        if (!this.watchdog.activity.loginPending) {
            Intent intent = new Intent(ActivityNames.loginActivity);
            this.watchdog.activity.startActivity(intent);
            this.watchdog.activity.finish();
        }
    }
}
