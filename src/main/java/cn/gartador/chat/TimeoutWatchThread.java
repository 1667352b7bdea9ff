/*
 * Counts one-second sleeps and, after the sixtieth, posts TimeoutExitRunnable to the handler once
 * and stops; interrupting the thread ends it without posting.
 */
package cn.gartador.chat;

import android.util.Log;

final class TimeoutWatchThread extends Thread {
    final LTActivity activity;
    TimeoutWatchThread(final LTActivity activity) {
        this.activity = activity;
    }
    public final void run() {
        int i = 0;
        boolean unfinished = true;
        while (unfinished) {
            try {
                sleep(1000);
                i++;
                Log.d("TAG", "异地超时:" + i);
                // i > 59 fires on the 60th tick, about one minute after start.
                if (i > 59) {
                    activity.handler.post(new TimeoutExitRunnable(this));
                    unfinished = false;
                    i = 0;
                }
            } catch (final InterruptedException e) {
                unfinished = false;
                i = 0;
            }
        }
    }
}
