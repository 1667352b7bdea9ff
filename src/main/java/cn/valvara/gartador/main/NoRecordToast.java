/*
 * Runnable for the activity's handler that shows a short no-record toast using the application
 * context.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

class NoRecordToast implements Runnable {

    final upsaleActivity activity;

    NoRecordToast(upsaleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity.getApplicationContext(), "无记录",
                Toast.LENGTH_SHORT).show();
    }
}
