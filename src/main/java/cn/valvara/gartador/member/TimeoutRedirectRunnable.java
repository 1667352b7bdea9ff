/*
 * Posted by TimeoutWatchdogThread when its countdown ends. Unless MemberImActivity's flag is true,
 * it starts the login activity by its action name and finishes the current one.
 */
package cn.valvara.gartador.member;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class TimeoutRedirectRunnable implements Runnable {
    final TimeoutWatchdogThread watchdog;

    TimeoutRedirectRunnable(TimeoutWatchdogThread watchdog) {
        this.watchdog = watchdog;
    }

    public final void run() {
        if (watchdog.activity.flag != true) {
            Intent intent = new Intent(ActivityNames.loginActivity);
            watchdog.activity.startActivity(intent);
            watchdog.activity.finish();
        }
    }
}
