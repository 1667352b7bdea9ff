package cn.gartador.more;

import android.util.Log;

final class TimeoutThread extends Thread {
    final shmainActivity activity;

    TimeoutThread(shmainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Counts whole seconds and, after the 60th sleep, posts TimeoutJumpRunnable once and
        // stops. An interrupt stops it without posting anything.
        boolean running = true;
        int seconds = 0;
        while (running) {
            try {
                Thread.sleep(1000L);
                seconds++;
                Log.d("TAG", "\u5F02\u5730\u8D85\u65F6:" + seconds);
                // 60秒后超时
                if (seconds > 59) {
                    activity.handler.post(new TimeoutJumpRunnable(this));
                    seconds = 0;
                    running = false;
                }
            } catch (InterruptedException e) {
                seconds = 0;
                running = false;
            }
        }
    }
}
