/*
 * Posted by AddMemberThread when the server reply is null or an exception is thrown. It closes the
 * progress dialog, ignoring errors, and toasts that the add failed.
 */
package cn.gartador.chat;

import android.widget.Toast;

final class AddMemberFailedRunnable2 implements Runnable {

    final AddMemberThread thread;

    AddMemberFailedRunnable2(AddMemberThread addMemberThread) {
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
