/*
 * Runs after the exit dialog is cancelled: closes the activity's database helper, sleeps 200 ms,
 * interrupts the given thread, then starts the login activity and finishes the current one.
 */
package cn.valvara.gartador.friend;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class CancelExitRunnable implements Runnable
{
    final CancelDialogClickListener listener;

    private final Thread thread;

    CancelExitRunnable(CancelDialogClickListener cancelDialogClickListener, Thread thread) {
        this.listener = cancelDialogClickListener;
        this.thread = thread;
    }

    @Override
    public final void run() {
        listener.activity.closeDatabaseHelper();
        // If the sleep itself is interrupted, the interrupt call is skipped, but the login screen
        // is still opened and the activity finished.
        try {
            Thread.sleep(200L);
            this.thread.interrupt();
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }
        Intent intent = new Intent(ActivityNames.loginActivity);
        listener.activity.startActivity(intent);
        listener.activity.finish();
	}
}
