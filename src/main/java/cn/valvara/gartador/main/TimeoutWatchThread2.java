/*
 * Background countdown: it sleeps one second per loop and logs the count; once the count passes 59
 * it posts TimeoutNavigateTask once and stops. An interrupt ends the loop without posting
 * anything.
 */
package cn.valvara.gartador.main;

import android.util.Log;

final class TimeoutWatchThread2 extends Thread {
    final attsActivity activity;

    TimeoutWatchThread2(attsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        boolean b = true;
        int count = 0;
        while (b) {
            try {
                Thread.sleep(1000);
                count += 1;
                Log.d("TAG", "异地超时:" + count);
                // count > 59 first holds on the 60th tick, so navigation is checked about 60
                // seconds after the thread starts.
                if (count > 59) {
                    b = false;
                    count = 0;
                    activity.handler.post(new TimeoutNavigateTask(this));
                }
            } catch (InterruptedException e) {
                b = false;
                count = 0;
            }
        }
    }
}
