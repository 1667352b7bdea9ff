/*
 * Second connection-timeout toast Runnable, behaving the same as TimeoutToastTask3; it is posted
 * to a handler so the toast runs on a Looper thread.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class TimeoutToastTaskB implements Runnable {
    final attsActivity activity;

    TimeoutToastTaskB(attsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Toast.makeText(activity.getApplicationContext(), "连接超时",
                Toast.LENGTH_SHORT).show();
    }
}
