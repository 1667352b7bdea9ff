/*
 * Shows a short toast with a fixed message through the PLShowActivity's application context, so it
 * must run on the UI thread.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class TimeoutToastRunnable3 implements Runnable {
    final PLShowActivity activity;

    TimeoutToastRunnable3(PLShowActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        Toast.makeText(activity.getApplicationContext(), "\u8fde\u63a5\u8d85\u65f6", Toast.LENGTH_SHORT).show();
    }
}
