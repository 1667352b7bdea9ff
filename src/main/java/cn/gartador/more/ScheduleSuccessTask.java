/*
 * Posted when the second field of the schedule reply is "0". Clears the date, time and content
 * inputs, dismisses uploadDialog and shows a success toast.
 */
package cn.gartador.more;

import android.widget.Toast;

/*
 * Runnable: schedule succeeded
 */
final class ScheduleSuccessTask implements Runnable {
    final SendRequestThread parent;

    ScheduleSuccessTask(SendRequestThread parent) {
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
