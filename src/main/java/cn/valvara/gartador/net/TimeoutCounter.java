/*
 * Counts elapsed seconds on its own thread, adding one after each one-second sleep. It stops after
 * reaching 62 or when interrupted. The polling loops in ServiceClient read the count through
 * getSeconds.
 */
package cn.valvara.gartador.net;

import android.util.Log;

public final class TimeoutCounter implements Runnable {
    private int seconds = 0;
    private boolean running = true;

    public final int getSeconds() {
        return seconds;
    }

    public final void run() {
        running = true;
        while (running) {
            try {
                Thread.sleep(1000);
                seconds++;
                Log.d("TAG", "超时时间=" + seconds);
                if (seconds > 61) {
                    running = false;
                }
            } catch (InterruptedException e) {
                running = false;
            }
        }
    }
}
