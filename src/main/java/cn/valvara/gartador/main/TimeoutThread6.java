/*
 * Background countdown that ticks once a second and, after 60 ticks, posts TimeoutLaunchRunnable
 * to the activity's handler; an interrupt stops it without posting.
 */
package cn.valvara.gartador.main;

import android.util.Log;

final class TimeoutThread6 extends Thread{
        final attActivity activity;
        TimeoutThread6(attActivity activity){
            super();
            this.activity = activity;
        }
        public void run() {
            boolean isRun = true;
            int count = 0;
            while (isRun) {
                try {
                    Thread.sleep(1000L);
                    count++;
                    Log.d("TAG", "异地超时:" + count);
                    // count > 59 first holds at 60, so the post comes after about sixty one-second
                    // sleeps.
                    if (count > 59) {
                        isRun = false;
                        count = 0;
                        activity.handler.post(new TimeoutLaunchRunnable(this));
                    }
                } catch (InterruptedException e) {
                    isRun = false;
                    count = 0;
                }
            }

        }
}
