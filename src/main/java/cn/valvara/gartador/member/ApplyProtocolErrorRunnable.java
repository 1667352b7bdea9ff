/*
 * Shows the group-list refresh toast on the owning ApplyJoinThread's activity; the progress dialog
 * is left open.
 */
package cn.valvara.gartador.member;

import android.widget.Toast;

final class ApplyProtocolErrorRunnable implements Runnable {
    ApplyProtocolErrorRunnable(ApplyJoinThread owner) {
        this.owner = owner;
    }
    final ApplyJoinThread owner;

    @Override
    public final void run() {
        Toast.makeText(owner.activity,
                "组列表异常请重新刷新", Toast.LENGTH_SHORT).show();
    }
}
