/*
 * Runs a one-minute background countdown for AddAllTeamActivity, waking once a second and, on the
 * sixtieth tick, posting a DelayedStartTask to the activity's handler.
 */
package cn.gartador.more;

import android.util.Log;

/**
 * Counts seconds and posts the timeout task after one minute.
 */
final class AddTeamTimeoutThread extends Thread {
    final AddAllTeamActivity owner;

    AddTeamTimeoutThread(AddAllTeamActivity owner) {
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
                // time passes 59 on the sixtieth tick, about 60 seconds after start; clearing
                // running ends the loop, so the task is posted once.
                if (time > 59) {
                    running = false;
                    time = 0;
                    owner.handler.post(new DelayedStartTask(this));
                }
            } catch (InterruptedException e) {
                // An interrupt ends the countdown without posting anything.
                running = false;
                time = 0;
            }

        }
    }
}
