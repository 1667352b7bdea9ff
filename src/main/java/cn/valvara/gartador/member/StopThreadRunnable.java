/*
 * Clears the pending-login state, waits 200 ms, interrupts the given thread, then opens the login
 * screen and finishes MemberActivity.
 */
package cn.valvara.gartador.member;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class StopThreadRunnable implements Runnable {
    private final Thread thread;
    final StopThreadListener listener;

    StopThreadRunnable(StopThreadListener listener, Thread thread) {
        this.listener = listener;
        this.thread = thread;
    }

    public final void run() {
        MemberActivity.resetLoginPending(listener.activity);
        try {
            Thread.sleep(200L);
            // If the sleep is interrupted, interrupt() is skipped, but the login screen still
            // opens and the activity still finishes.
            thread.interrupt();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(ActivityNames.loginActivity);
        listener.activity.startActivity(intent);
        listener.activity.finish();
    }
}
