/*
 * Counts seconds on a background thread and, after sixty one-second sleeps, posts one
 * TimeoutRestartRunnable and stops; an interrupt ends the loop early with no post.
 */
package cn.valvara.gartador.friend;

import android.util.Log;

final class TimeoutWatchThread extends Thread
{
    final GRActivity activity;

    TimeoutWatchThread(GRActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        int time = 0;
        boolean loop = true;
        while (loop) {
            try {
                Thread.sleep(1000L);
                time++;
                Log.d("TAG", "异地超时:" + time);
                // The test first passes when time reaches 60, about one minute after start.
                if (time > 59) {
                    time = 0;
                    activity.handler.post(new TimeoutRestartRunnable(this));
                    loop = false;
                }
            } catch (InterruptedException e) {
                loop = false;
            }
        }
	}
}
