/*
 * Counts seconds in the background and, after 60 sleeps of one second, posts
 * TimeoutRedirectRunnable once and stops.
 */
package cn.valvara.gartador.main;

import android.util.Log;

final class TimeoutWatchdogThread2 extends Thread {
    TimeoutWatchdogThread2(PLNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        boolean running = true;
        int seconds =0;
        while(running) {
            try {
                Thread.sleep(1000L);
                ++seconds;
                Log.d("TAG", "异地超时:" + seconds);
                if(seconds > 59) {
                    var running0 = 0;
                    running = false;
                    seconds = 0;
                    this.activity.handler.post(new TimeoutRedirectRunnable(this));
                }
            } catch (InterruptedException e) {
                // An interrupt during any sleep ends the loop without posting the redirect.
                running = false;
                seconds = 0;
            }
        }

    }

    final PLNewActivity activity;
}
