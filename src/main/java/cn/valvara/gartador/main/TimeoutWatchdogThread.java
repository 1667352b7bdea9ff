/*
 * Background countdown that sleeps one second at a time and, after sixty ticks, posts
 * RedirectToLoginRunnable to the activity's handler and stops.
 */
package cn.valvara.gartador.main;

import android.util.Log;

class TimeoutWatchdogThread extends Thread {

    TimeoutWatchdogThread(upsaleActivity activity) {
        this.activity = activity;
    }

    final upsaleActivity activity;

    @Override
    public void run() {
        int timeout = 0;
        boolean wait = true;
        // After 60 seconds, hand over to the login redirect; an interrupt stops the wait
        while (wait) {
            try {
                sleep(1 * 1000);
                timeout++;
                Log.d("TAG", "异地超时:" + timeout);
                // timeout counts completed sleeps, so this check first passes on the 60th;
                // clearing wait makes the redirect post happen at most once.
                if (timeout > 59) {
                    wait = false;
                    timeout = 0;
                    activity.handler.post(new RedirectToLoginRunnable(this));
                }
            } catch (InterruptedException e) {
                wait = false;
                timeout = 0;
            }
        }
    }
}
