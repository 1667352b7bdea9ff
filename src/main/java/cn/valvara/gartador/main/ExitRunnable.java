/*
 * Leaves the activity for the login screen: it calls resetThreadIdle, interrupts the thread it was
 * given, starts the login action and finishes the activity.
 */
package cn.valvara.gartador.main;

import android.content.Intent;

final class ExitRunnable implements Runnable {
    ExitRunnable(ExitDialogClickListener listener, Thread thread) {
        this.listener = listener;
        this.thread = thread;
    }

    @Override
    public final void run() {
        PLNewActivity.resetThreadIdle(this.listener.activity);

        // The 200 ms sleep blocks the handler's thread. If the sleep is interrupted, interrupt()
        // is skipped, but the login screen still opens.
        try {
            Thread.sleep(200L);
            this.thread.interrupt();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        Intent intent = new Intent(cn.valvara.gartador.dialog.ActivityNames.loginActivity);
        this.listener.activity.startActivity(intent);
        this.listener.activity.finish();
    }

    final ExitDialogClickListener listener;
    private final Thread thread;

}
