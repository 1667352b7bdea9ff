/*
 * Runs on the UI thread when the decoded server reply does not start with OK. It closes the
 * progress dialog, ignoring any error, and toasts that the add failed.
 */
package cn.gartador.chat;

import android.widget.Toast;

final class AddMemberFailedRunnable implements Runnable {

    final AddMemberThread thread;

    AddMemberFailedRunnable(AddMemberThread addMemberThread) {
        this.thread = addMemberThread;
    }

    @Override
    public final void run() {
        try {
            this.thread.owner.progressDialog.dismiss();
        } catch (Exception e) {
        }
        Toast.makeText(this.thread.owner.activity.getApplicationContext(), "添加失败", Toast.LENGTH_SHORT).show();
    }
}
