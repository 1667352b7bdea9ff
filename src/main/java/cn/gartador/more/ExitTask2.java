/*
 * Leaves for the login screen. It calls prepareExit, waits 200 ms and interrupts the given thread,
 * then starts the login activity and finishes the current one.
 */
package cn.gartador.more;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class ExitTask2 implements Runnable {
    final ExitDialogListener2 listener;
    private final Thread mythread;

    ExitTask2(ExitDialogListener2 listener, Thread thread) {
        this.listener = listener;
        this.mythread = thread;
    }

    @Override
    public final void run() {
        tgActivity.prepareExit(this.listener.activity);
        try {
            Thread.sleep(200L);
            // If the sleep is interrupted, this interrupt is skipped, but the login screen still
            // opens.
            this.mythread.interrupt();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(ActivityNames.loginActivity);
        this.listener.activity.startActivity(intent);
        this.listener.activity.finish();
    }
}
