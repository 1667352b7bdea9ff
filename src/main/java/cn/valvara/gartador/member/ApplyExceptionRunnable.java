/*
 * Posted by ApplyJoinThread when its run throws; it closes the progress dialog and shows the same
 * refresh toast as the error case.
 */
package cn.valvara.gartador.member;

import android.widget.Toast;

final class ApplyExceptionRunnable implements Runnable {
    ApplyExceptionRunnable(ApplyJoinThread owner) {
        this.owner = owner;
    }
    final ApplyJoinThread owner;

    @Override
    public final void run() {
        // A failing dismiss is swallowed so the toast below is still reached.
        try {
            owner.activity.progressDialog.dismiss();
        } catch (Exception e) {
        }
        Toast.makeText(owner.activity,
                "组列表异常请重新刷新", Toast.LENGTH_SHORT).show();
    }
}
