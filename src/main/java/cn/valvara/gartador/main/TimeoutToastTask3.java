/*
 * Runnable that shows a short connection-timeout toast via the application context, for posting to
 * a handler from worker code.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class TimeoutToastTask3 implements Runnable {
    final attsActivity activity;

    TimeoutToastTask3(attsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Toast.makeText(activity.getApplicationContext(), "连接超时", Toast.LENGTH_SHORT).show();
    }
}
