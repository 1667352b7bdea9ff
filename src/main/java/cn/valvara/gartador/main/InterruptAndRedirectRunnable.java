/*
 * Runs on uiHandler after CancelDialogClickListener2 is clicked. It calls enableLoginAlert,
 * interrupts the worker thread, opens the login activity and finishes the SelfActivity.
 */
package cn.valvara.gartador.main;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class InterruptAndRedirectRunnable implements Runnable {
    final CancelDialogClickListener2 owner;
    private final Thread worker;
    InterruptAndRedirectRunnable(CancelDialogClickListener2 owner, Thread worker) {
        this.owner = owner;
        this.worker = worker;
    }

    public final void run() {
        SelfActivity.enableLoginAlert(owner.activity);
        try {
            // The sleep blocks the handler's thread for 200 ms. If that sleep is interrupted, the
            // worker is not interrupted, but the redirect below still runs.
            Thread.sleep(200L);
            worker.interrupt();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(ActivityNames.loginActivity);
        owner.activity.startActivity(intent);
        owner.activity.finish();
    }
}
