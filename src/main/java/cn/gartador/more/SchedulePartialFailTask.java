/*
 * Runs on uiHandler when the schedule reply is OK with a nonzero second field. Clears the date,
 * time and content inputs, dismisses uploadDialog and toasts the totals.
 */
package cn.gartador.more;

import android.widget.Toast;

/*
 * Runnable: schedule partially failed
 */
final class SchedulePartialFailTask implements Runnable {
    private final String[] parts;
    final SendRequestThread parent;

    SchedulePartialFailTask(SendRequestThread parent, String[] parts) {
        this.parent = parent;
        this.parts = parts;
    }

    @Override
    public final void run() {
        parent.activity.dateEdit.setText("");
        parent.activity.timeEdit.setText("");
        parent.activity.contentEdit.setText("");
        parent.activity.uploadDialog.dismiss();
        // The total is the number of comma-separated entries in logBuffer. For example, "a,b,c"
        // gives 3, shown next to parts[1] as the failed count.
        String total = parent.activity.logBuffer.toString().split(",").length + "";
        Toast.makeText(parent.activity, "定时" + total + "条,失败了" + parts[1] + "条", Toast.LENGTH_SHORT).show();
    }
}
