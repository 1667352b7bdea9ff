package cn.gartador.more;

import android.widget.Toast;

/**
 * LoadTeamThread failed: close the dialog and show the timer list empty.
 */
final class NoDataRefreshTask implements Runnable {
    final LoadTeamThread parent;

    NoDataRefreshTask(LoadTeamThread parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.activity.loadDialog.dismiss();
        Toast.makeText(parent.activity, "无信息", Toast.LENGTH_SHORT).show();
        parent.activity.pendingList.clear();
        parent.activity.uiHandler.post(parent.activity.refreshTask());
    }
}
