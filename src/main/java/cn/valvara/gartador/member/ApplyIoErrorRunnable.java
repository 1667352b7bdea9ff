/*
 * Shows the group-list refresh toast on the owning ApplyJoinThread's activity and leaves the
 * progress dialog untouched.
 */
package cn.valvara.gartador.member;

import android.widget.Toast;

final class ApplyIoErrorRunnable implements Runnable {
    ApplyIoErrorRunnable(ApplyJoinThread owner) {
        this.owner = owner;
    }
    final ApplyJoinThread owner;

    @Override
    public final void run() {
        // Builds a Toast, so it has to run on the UI thread.
        Toast.makeText(owner.activity,
                "组列表异常请重新刷新", Toast.LENGTH_SHORT).show();
    }
}
