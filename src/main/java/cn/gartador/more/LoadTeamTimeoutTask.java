/*
 * Posted when LoadTeamThread's decoded reply is "timeout". Dismisses loadDialog and shows a
 * timeout toast, leaving pendingList untouched.
 */
package cn.gartador.more;

import android.widget.Toast;

/*
 * Runnable: load team timeout
 */
final class LoadTeamTimeoutTask implements Runnable {
    final LoadTeamThread parent;

    LoadTeamTimeoutTask(LoadTeamThread parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.activity.loadDialog.dismiss();
        Toast.makeText(parent.activity, "加载超时", Toast.LENGTH_SHORT).show();
    }
}
