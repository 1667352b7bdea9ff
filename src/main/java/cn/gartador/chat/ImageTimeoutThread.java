package cn.gartador.chat;

import android.util.Log;

/**
 * Thread that waits one minute and then posts a task that
 * opens the login screen.
 */
final class ImageTimeoutThread extends Thread {
    /**
     * ChatShowImg instance.
     */
    final ChatShowImg activity;

    ImageTimeoutThread(ChatShowImg activity) {
        this.activity = activity;
    }

    /**
     * Thread running logic.
     */
    public final void run() {
        // Counts one-second sleeps and posts StartHomeTask once, then stops. An interrupt ends the
        // thread without posting.
        boolean running = true;
        int seconds = 0;
        while (running) {
            try {
                Thread.sleep(1000);
                seconds += 1;
                Log.d("TAG", "异地超时:" + String.valueOf(seconds));
                // "seconds > 59" fires on the 60th tick, about one minute after the thread starts.
                if (seconds > 59) {
                    activity.handler.post(new StartHomeTask(this));
                    running = false;
                    seconds = 0;
                }
            } catch (InterruptedException e) {
                running = false;
                seconds = 0;
            }
        }
    }
}
