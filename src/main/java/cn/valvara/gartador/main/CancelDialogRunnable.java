/*
 * Handler task that cancels a background worker and returns to the login screen: it sets
 * threadPending, waits 200 ms, interrupts the worker, then starts the login activity and finishes
 * this one.
 */
package cn.valvara.gartador.main;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

class CancelDialogRunnable implements Runnable {
    final CancelDialogClickListener parent;
    private final Thread worker;

    CancelDialogRunnable(CancelDialogClickListener parent, Thread worker) {
        this.parent = parent;
        this.worker = worker;
    }

    @Override
    public void run() {
        // Set first so that RedirectToLoginRunnable, which checks this flag, does not launch the
        // login screen a second time.
        parent.activity.threadPending = true;
        try {
            Thread.sleep(200);
            worker.interrupt();
        } catch (InterruptedException e) {

            // If the 200 ms sleep is interrupted, the worker is not interrupted, but the redirect
            // below still runs.
            e.printStackTrace();
        }
        Intent i = new Intent(ActivityNames.loginActivity);
        parent.activity.startActivity(i);
        parent.activity.finish();
    }
}
