/*
 * Posted when the reply is exactly OK| with no second field. Clears the date, time and content
 * inputs, dismisses uploadDialog and shows the same success toast as ScheduleSuccessTask.
 */
package cn.gartador.more;

import android.widget.Toast;

/*
 * Runnable: schedule succeeded, no failure count returned
 */
final class ScheduleResetSuccessTask implements Runnable {
    final SendRequestThread parent;

    ScheduleResetSuccessTask(SendRequestThread parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.activity.dateEdit.setText("");
        parent.activity.timeEdit.setText("");
        parent.activity.contentEdit.setText("");
        parent.activity.uploadDialog.dismiss();
        Toast.makeText(parent.activity, "定时成功", Toast.LENGTH_SHORT).show();
    }
}
