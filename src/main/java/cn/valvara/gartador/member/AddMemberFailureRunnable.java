/*
 * Runs on the UI thread when the server reply is not OK: closes the listener's progress dialog and
 * shows an "add failed" toast.
 */
package cn.valvara.gartador.member;

import android.widget.Toast;

final class AddMemberFailureRunnable implements Runnable {
    final AddMemberThread2 thread;

    AddMemberFailureRunnable(AddMemberThread2 thread) {
        this.thread = thread;
    }

    public final void run() {
        try {
            // Dismiss errors are ignored so the toast still appears.
            thread.listener.progressDialog.dismiss();
        } catch (Exception exception) {
        }
        Toast.makeText(thread.listener.activity
                .getApplicationContext(), "添加失败", Toast.LENGTH_SHORT).show();
    }
}
