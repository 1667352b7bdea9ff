/*
 * Runs on the handler: it calls allowAlertThread, waits 200 ms, interrupts the given thread, then
 * starts the login activity by its action name and finishes this one.
 */
package cn.valvara.gartador.main;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class ExitTask2 implements Runnable {
    final ExitDialogClickListener2 owner;
    private final Thread thread;

    ExitTask2(ExitDialogClickListener2 owner, Thread thread) {
        this.owner = owner;
        this.thread = thread;
    }

    @Override
    public final void run() {
        attsActivity.allowAlertThread(owner.activity);
        try {
            // The sleep blocks the handler's thread for 200 ms; if it is interrupted,
            // thread.interrupt() is skipped, but navigation still happens.
            Thread.sleep(200);
            thread.interrupt();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        Intent intent = new Intent(ActivityNames.loginActivity);
        owner.activity.startActivity(intent);
        owner.activity.finish();
    }
}
