/*
 * Runs a one-minute background countdown for synActivity, ticking once a second and, on the
 * sixtieth tick, posting LaunchMainAndFinishTask to the activity handler.
 */
package cn.gartador.more;

import android.util.Log;

/**
 * Counts seconds and returns to the login screen after one minute.
 */
final class ResponseTimeoutThread extends Thread {
    final synActivity owner;

    ResponseTimeoutThread(synActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        boolean running = true;
        int time = 0;
        while (running) {
            try {
                Thread.sleep(1000);
                time++;
                Log.d("TAG", "异地超时:" + time);
                // Greater than 59 fires at 60 seconds; clearing running ends the loop, so the task
                // is posted once.
                if (time > 59) {
                    running=false;
                    time=0;
                    owner.handler.post(new LaunchMainAndFinishTask(this));
                }
            } catch (InterruptedException e) {
                // An interrupt ends the countdown without posting anything.
                running=false;
                time=0;
            }
        }
    }
}
