/*
 * Another connection-failed toast Runnable, identical in behaviour to ConnectFailedToastTask; it
 * is posted to a handler so the toast is created on a Looper thread.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class ConnectFailedToastTaskB implements Runnable {
        final attsActivity activity;

        ConnectFailedToastTaskB(attsActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void run() {
            Toast.makeText(activity.getApplicationContext(), "连接失败", Toast.LENGTH_SHORT)
                    .show();
        }
    }
