/*
 * Posted by ApplyJoinThread when the decoded quit reply is neither "OK|" nor "timeout"; it closes
 * the progress dialog and shows a short refresh toast.
 */
package cn.valvara.gartador.member;

import android.widget.Toast;

final class ApplyErrorRunnable implements Runnable {
    ApplyErrorRunnable(ApplyJoinThread owner) {
        this.owner = owner;
    }
    final ApplyJoinThread owner;

    @Override
    public final void run() {
        // Any exception from dismiss is ignored, so the toast is still shown.
        try {
            owner.activity.progressDialog.dismiss();
        } catch (Exception e) {
        }
        Toast.makeText(owner.activity,
                "组列表异常请重新刷新", Toast.LENGTH_SHORT).show();
    }
}
