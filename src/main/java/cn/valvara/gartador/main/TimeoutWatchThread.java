/*
 * Counts one-second sleeps on its own thread, logging each count. After the sixtieth, it posts
 * TimeoutRedirectRunnable2 to uiHandler and ends. An interrupt ends the loop at once without
 * posting anything.
 */
package cn.valvara.gartador.main;

import android.util.Log;

final class TimeoutWatchThread extends Thread {
    final SelfActivity activity;

    TimeoutWatchThread(SelfActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        int elapsed = 0;
        boolean running = true;
        while (running) {
            try {
                Thread.sleep(1000L);
                elapsed++;
                Log.d("TAG", (new StringBuilder("异地超时:")).append(elapsed).toString());
                // elapsed > 59 first holds when elapsed reaches 60, so the redirect is posted
                // about 60 seconds after start.
                if (elapsed > 59) {
                    activity.uiHandler.post(new TimeoutRedirectRunnable2(this));
                    running = false;
                    elapsed = 0;
                }
            } catch (InterruptedException e) {
                running = false;
                elapsed = 0;
            }
        }
    }
}
