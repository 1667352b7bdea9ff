/*
 * Runs on the activity handler once exit is confirmed. It unregisters the status receiver, waits
 * 200 ms, interrupts the given background thread, then opens the login activity by its action name
 * and finishes.
 */
package cn.gartador.weibo;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class ExitRunnable implements Runnable {
    final ExitDialogClickListener listener;
    private final Thread thread;

    ExitRunnable(ExitDialogClickListener listener, Thread thread) {
        super();
        this.listener = listener;
        this.thread = thread;
    }

    public final void run() {
        this.listener.activity.unregisterStatusReceiver();
        // If the sleep itself is interrupted, the worker thread is not interrupted, yet login
        // still opens and the activity still finishes.
        try {
            Thread.sleep(200);
            this.thread.interrupt();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Intent open = new Intent(ActivityNames.loginActivity);
        this.listener.activity.startActivity(open);
        this.listener.activity.finish();
    }
}
