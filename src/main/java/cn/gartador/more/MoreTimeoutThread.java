/*
 * Background timer for MoreActivity. It sleeps in one-second steps, logging the count, and hands
 * the timeout to MoreTimeoutRunnable on the activity's handler so the UI work runs on that
 * handler's thread. An interrupt at any point ends the loop without posting.
 */
package cn.gartador.more;

import android.util.Log;

final class MoreTimeoutThread extends Thread {

    final MoreActivity activity;

    MoreTimeoutThread(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        boolean running = true;
        int seconds = 0;
        // Counts for 60 seconds unless interrupted, then posts the timeout handling
        while (running) {
            try {
                Thread.sleep(1000L);
                seconds++;
                Log.d("TAG", "异地超时:" + seconds);
                // The post happens on the 60th tick: after 59 sleeps the check is 59 > 59, which
                // is false, and after the 60th it is true.
                if (seconds > 59) {
                    activity.handler.post(new MoreTimeoutRunnable(this));
                    seconds = 0;
                    running = false;
                }
            } catch (InterruptedException e) {
                seconds = 0;
                running = false;
            }
        }
    }
}
