/*
 * Runs on the activity handler after a wait is cancelled: it hides the wait dialog, interrupts the
 * given thread after a short pause, then opens the login screen and finishes the activity.
 */
package cn.gartador.more;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class CancelWaitTask implements Runnable {
    final CancelWaitDialogListener owner;
    private final Thread waitThread;

    CancelWaitTask(CancelWaitDialogListener owner, Thread waitThread) {
        this.owner = owner;
        this.waitThread = waitThread;
    }

    @Override
    public final void run() {

        synActivity.dismissWaitDialog(owner.owner);
        try {
            // If this sleep is interrupted, the wait thread is not interrupted, but navigation to
            // login still happens.
            Thread.sleep(200);
            waitThread.interrupt();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(ActivityNames.loginActivity);
        owner.owner.startActivity(intent);
        owner.owner.finish();
    }
}
