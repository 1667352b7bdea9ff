/*
 * Posted by ApplyJoinThread when the decoded quit reply is exactly "timeout"; it closes the
 * progress dialog and shows a short timeout toast.
 */
package cn.valvara.gartador.member;

import android.widget.Toast;

final class ApplyTimeoutRunnable implements Runnable {
    ApplyTimeoutRunnable(ApplyJoinThread owner) {
        this.owner = owner;
    }
    final ApplyJoinThread owner;

    @Override
    public final void run() {
        try {
            owner.activity.progressDialog.dismiss();
        } catch (Exception e) {
        }
        Toast.makeText(owner.activity, "申请超时",
                Toast.LENGTH_SHORT).show();
    }
}
