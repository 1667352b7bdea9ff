/*
 * Watchdog thread that sleeps one second per tick and, on the 60th tick, posts
 * TimeoutFinishRunnable to the handler and stops.
 */
package cn.gartador.more;

import android.util.Log;

final class HodgeTimeoutThread extends Thread {
    final hodgeActivity activity;

    HodgeTimeoutThread(hodgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        boolean isrun = true;
        int i_mytime = 0;
        while (isrun) {

            try {
                Thread.sleep(1000);
                i_mytime++;
                Log.d("TAG", "异地超时:" + i_mytime);
                // The counter exceeds 59 on the 60th tick, so the post comes about 60 seconds
                // after start.
                if (i_mytime > 59) {

                    activity.handler.post(new TimeoutFinishRunnable(this));
                    i_mytime = 0;
                    isrun = false;
                }
            } catch (InterruptedException e) {
                i_mytime = 0;
                isrun = false;

            }


        }
    }
}
