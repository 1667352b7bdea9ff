/*
 * Shows a short fixed toast through the application context of salesActivity and has no other
 * effect.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class NoRecordToastRunnable implements Runnable {
    final salesActivity activity;

    NoRecordToastRunnable(salesActivity salesactivity) {
        activity = salesactivity;
    }

    @Override
    public final void run() {
        Toast.makeText(activity.getApplicationContext(), "\u65e0\u8bb0\u5f55", Toast.LENGTH_SHORT).show();
    }
}
