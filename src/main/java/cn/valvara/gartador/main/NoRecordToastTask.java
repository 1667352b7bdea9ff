/*
 * Runnable that shows a short no-records toast using the application context; posting it to a
 * handler lets worker threads trigger the message.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class NoRecordToastTask implements Runnable {
    final attsActivity activity;

    NoRecordToastTask(attsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Toast.makeText(activity.getApplicationContext(), "无记录",
                Toast.LENGTH_SHORT).show();
    }
}
