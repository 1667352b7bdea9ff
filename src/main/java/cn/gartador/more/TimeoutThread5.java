/*
 * Background countdown that ticks once a second. After 60 ticks it posts a TimeoutExitRunnable to
 * the activity handler and stops; an interrupt ends the loop without posting.
 */
package cn.gartador.more;

import android.util.Log;

final class TimeoutThread5 extends Thread {
    final WFActivity activity;

    TimeoutThread5(WFActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        int i = 0;
        boolean running = true;
        while (running) {
            try {
                Thread.sleep(1000);
                i++;
                Log.d("TAG", "异地超时:" + i);
                // i first exceeds 59 on the 60th tick, about one minute after the thread starts.
                if (i > 59) {
                    activity.handler.post(new TimeoutExitRunnable(this));
                    running = false;
                    i = 0;
                }
            } catch (InterruptedException e) {
                running = false;
                i = 0;
            }
        }
    }
}
