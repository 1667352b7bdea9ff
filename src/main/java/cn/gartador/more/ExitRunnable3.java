/*
 * Exit step run on the activity handler after confirmation. It resets the pending-thread flag,
 * waits 200 ms, interrupts the worker, then opens the login activity and finishes this one.
 */
package cn.gartador.more;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class ExitRunnable3 implements Runnable {
    final ConfirmExitListener owner;
    private final Thread worker;

    ExitRunnable3(ConfirmExitListener owner, Thread worker) {
        this.owner = owner;
        this.worker = worker;
    }

    @Override
    public final void run() {
        WFActivity.resetThreadPending(owner.activity);
        try {
            // If this sleep is interrupted, the worker is left running, but the login screen still
            // opens.
            Thread.sleep(200);
            worker.interrupt();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Intent loginIntent = new Intent(ActivityNames.loginActivity);
        owner.activity.startActivity(loginIntent);
        owner.activity.finish();
    }
}
