package cn.gartador.weibo;

import android.util.Log;

final class TimeoutThread extends Thread {
    TimeoutThread(wyshowActivity wyshowactivity) {
        activity = wyshowactivity;
    }

    // Counts seconds; after 60 of them the redirect is posted to the UI thread.
    public final void run() {
        // running is cleared once the redirect is posted or after an interrupt.
        boolean running = true;
        int i = 0;
        do {
            if (!running) {
                break;
            }
            try {
                Thread.sleep(1000L);
                i++;
                Log.d("TAG", "\u5f02\u5730\u8d85\u65f6:" + i);
                // i > 59 means sixty one-second sleeps, so about one minute.
                if (i > 59) {
                    i = 0;
                    running = false;
                    activity.uiHandler.post(new TimeoutRedirectRunnable3(this));
                }
            } catch (InterruptedException e) {
                // An interrupt stops the countdown without posting the redirect.
                i = 0;
                running = false;
            }
        } while (true);
    }

    final wyshowActivity activity;
}
