/*
 * Posted by SendRequestThread for the exact reply ERROR|088. Dismisses uploadDialog and toasts
 * that the team lacks scheduled sending, leaving the inputs filled.
 */
package cn.gartador.more;

import android.widget.Toast;

/*
 * Runnable: team does not have scheduling enabled
 */
final class TeamNoScheduleTask implements Runnable {
    final SendRequestThread parent;

    TeamNoScheduleTask(SendRequestThread parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.activity.uploadDialog.dismiss();
        Toast.makeText(parent.activity, "该团队没有开通发送时间廊功能", Toast.LENGTH_SHORT).show();
    }
}
