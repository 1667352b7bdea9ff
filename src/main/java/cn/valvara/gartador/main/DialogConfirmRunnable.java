/*
 * After confirmation it calls resetFirstLogin, waits 200 ms and interrupts the worker thread. It
 * then starts the activity named by ActivityNames.loginActivity and finishes the current one.
 */
package cn.valvara.gartador.main;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class DialogConfirmRunnable implements Runnable {
    final DialogConfirmListener owner;
    private final Thread worker;

    DialogConfirmRunnable(DialogConfirmListener dialogconfirmlistener, Thread thread) {
        owner = dialogconfirmlistener;
        worker = thread;
    }

    @Override
    public final void run() {
    	salesActivity.resetFirstLogin(owner.activity);
        // If the sleep is interrupted, the worker is not interrupted, but the login activity still
        // opens.
        try {
            Thread.sleep(200L);
            worker.interrupt();
        } catch (InterruptedException interruptedexception) {
            interruptedexception.printStackTrace();
        }
        Intent intent = new Intent(ActivityNames.loginActivity);
        owner.activity.startActivity(intent);
        owner.activity.finish();
    }
}
