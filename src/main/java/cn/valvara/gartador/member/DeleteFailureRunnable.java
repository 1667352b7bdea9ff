/*
 * Posted by DeleteMemberThread when the delete reply does not start with "OK" or the request
 * throws; it hides the progress dialog and toasts the failure.
 */
package cn.valvara.gartador.member;

import android.widget.Toast;

final class DeleteFailureRunnable implements Runnable {
    DeleteFailureRunnable(DeleteMemberThread owner) {
        this.owner = owner;
    }
    final DeleteMemberThread owner;

    @Override
    public final void run() {
        try {
            owner.activity.progressDialog.dismiss();
        } catch (Exception e) {
        }
        Toast.makeText(owner.activity.getApplicationContext(), "删除失败",
                Toast.LENGTH_SHORT).show();
    }
}
