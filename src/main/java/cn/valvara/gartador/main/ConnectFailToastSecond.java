/*
 * Shows a short toast with a fixed message through the PLShowActivity's application context, so it
 * must run on the UI thread.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class ConnectFailToastSecond implements Runnable {
    final PLShowActivity activity;

    ConnectFailToastSecond(PLShowActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        Toast.makeText(activity.getApplicationContext(), "\u8fde\u63a5\u5931\u8d25", Toast.LENGTH_SHORT).show();
    }
}
