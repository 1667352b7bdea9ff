/*
 * Background countdown for PIActivity. It ticks once per second and, after 60 ticks, posts a
 * TimeoutRunnable to the activity's handler and ends. Interrupting it, as ExitRunnable does, stops
 * the countdown without posting.
 */
package cn.gartador.chat;

import android.util.Log;

final class TimeoutThread extends Thread {

    final PIActivity activity;

    TimeoutThread(PIActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        int count = 0;
        boolean running = true;

        while (running) {

            try {
                Thread.sleep(1000);
                count++;
                Log.d("TAG", "异地超时:" + count);
                // count > 59 first holds on the 60th tick, about 60 seconds after start.
                if (count > 59) {

                    activity.handler.post(new TimeoutRunnable(TimeoutThread.this));

                    running = false;
                    count = 0;
                }
            } catch (InterruptedException e) {
                running = false;
                count = 0;
            }
        }
    }
}
