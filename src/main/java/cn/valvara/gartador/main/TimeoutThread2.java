package cn.valvara.gartador.main;

import android.util.Log;

final class TimeoutThread2 extends Thread {
    final salesActivity activity;

    TimeoutThread2(salesActivity salesactivity) {
        activity = salesactivity;
    }

    // Counts seconds; after 60 it posts the timeout, an interrupt stops it quietly.
    @Override
    public final void run() {
        boolean running = true;
        int i = 0;
        while (running) {
            try {
                // The ticks are sleeps plus work, so the timeout fires after at least 60 seconds,
                // not exactly 60.
                Thread.sleep(1000L);
                i++;
                Log.d("TAG", (new StringBuilder("\u5f02\u5730\u8d85\u65f6:")).append(i).toString());
                // i > 59 is first true on the 60th tick. Clearing running ends the loop, so the
                // timeout is posted once.
                if (i > 59) {
                    activity.handler.post(new TimeoutRunnable(this));
                    running = false;
                    i = 0;
                }
            } catch (InterruptedException e) {
                i = 0;
                running = false;
            }
        }
    }
}
