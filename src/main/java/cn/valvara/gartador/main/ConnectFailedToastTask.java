/*
 * Runnable that shows a short connection-failed toast through the application context; Toast needs
 * a Looper thread, so worker code posts this to a handler.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

/**
 * 连接失败
 */
final class ConnectFailedToastTask implements Runnable {
    final attsActivity activity;

    ConnectFailedToastTask(attsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Toast.makeText(activity.getApplicationContext(), "连接失败", Toast.LENGTH_SHORT)
                .show();
    }
}
