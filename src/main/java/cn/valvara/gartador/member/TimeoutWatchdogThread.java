/*
 * Countdown thread for MemberImActivity. It sleeps one second per loop and logs each tick. On the
 * 60th tick it posts a TimeoutRedirectRunnable to the activity's handler and ends.
 */
package cn.valvara.gartador.member;

import android.util.Log;

final class TimeoutWatchdogThread extends Thread {
    final MemberImActivity activity;

    TimeoutWatchdogThread(MemberImActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        boolean isRunning = true;
        int i = 0;
        while (isRunning) {
            try {
                Thread.sleep(1000);
                i++;
                Log.d("TAG", "异地超时:" + i);
                // The check is first true after 60 sleeps, about 60 seconds.
                if (i > 59) {
                    activity.handler.post(new TimeoutRedirectRunnable(this));
                    i = 0;
                    isRunning = false;
                }
            } catch (InterruptedException ex) {
                // An interrupt ends the loop early and posts no redirect.
                i = 0;
                isRunning = false;
            }
        }
    }
}
