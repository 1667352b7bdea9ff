/*
 * Exit steps run on checker after the exit dialog is answered: calls WFinfoActivity.resetFirstIn,
 * waits 200 ms, interrupts the given thread, then starts the login activity and finishes the
 * workflow activity.
 */
package cn.gartador.more;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class ExitAfterInterruptRunnable implements Runnable {
    final ExitDialogClickListener2 listener;
    private final Thread thread;

    ExitAfterInterruptRunnable(ExitDialogClickListener2 exitDialogClickListener, Thread thread) {
        listener = exitDialogClickListener;
        this.thread = thread;
    }

    @Override
    public final void run() {
        WFinfoActivity.resetFirstIn(listener.activity);
        try {
            // If this sleep is interrupted, the thread interrupt is skipped, but the login
            // activity is still started and the activity still finishes.
            Thread.sleep(200L);
            thread.interrupt();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(ActivityNames.loginActivity);
        listener.activity.startActivity(intent);
        listener.activity.finish();
    }
}
