/*
 * Shows a short toast with a fixed message through the PLShowActivity's application context, so it
 * must run on the UI thread.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class FetchFailToastFifth implements Runnable {
    final PLShowActivity activity;

    FetchFailToastFifth(PLShowActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        Toast.makeText(activity.getApplicationContext(), "\u83B7\u53D6\u5931\u8D25", Toast.LENGTH_SHORT).show();
    }
}
