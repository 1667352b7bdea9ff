/*
 * Closes the progress dialog held by the owning AddMemberThread2's listener and toasts an add
 * failure on its activity; errors from dismiss are ignored.
 */
package cn.valvara.gartador.member;

import android.widget.Toast;

final class DismissAddFailureRunnable implements Runnable {
    DismissAddFailureRunnable(AddMemberThread2 owner) {
        this.owner = owner;
    }
    final AddMemberThread2 owner;

    @Override
    public final void run() {
        try {
            owner.listener.progressDialog.dismiss();
        } catch (Exception e) {
        }
        Toast.makeText(owner.listener.activity.getApplicationContext(), "添加失败", Toast.LENGTH_SHORT).show();
    }
}
