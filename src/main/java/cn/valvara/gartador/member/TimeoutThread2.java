/*
 * Counts seconds on a worker thread and, on the 60th tick, posts TimeoutFinishRunnable and stops.
 * Interrupting the thread ends the count early without posting anything.
 */
package cn.valvara.gartador.member;

import android.util.Log;

final class TimeoutThread2 extends Thread {
    final MemberActivity activity;

    TimeoutThread2(MemberActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        boolean isRunning = true;
        int i = 0;
        while (isRunning) {
            try {
                Thread.sleep(1000L);
                i++;
                Log.d("TAG", (new StringBuilder("\u6210\u5458\u8D85\u65F6:")).append(i)
                        .toString());
                // i > 59 first holds after the 60th one-second sleep, about a minute after start.
                if (i > 59) {
                    activity.handler.post(new TimeoutFinishRunnable(this));
                    isRunning = false;
                }
            } catch (InterruptedException e) {
                isRunning = false;
            }
        }
    }
}
