/*
 * UI-thread step that cancels the chat notification, interrupts the given worker thread, opens the
 * login screen and finishes the chat activity, in that order.
 */
package cn.gartador.chat;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

/**
 * 点击弹窗确定
 *
 */
final class ExitAfterStopRunnable implements Runnable {
    final StopThreadOnClickListener listener;
    private final Thread thread;

    ExitAfterStopRunnable(StopThreadOnClickListener listener, Thread stopThread) {
        this.listener = listener;
        this.thread = stopThread;
    }

    public final void run() {
        ChatActivity.cancelNotification(this.listener.activity);
        try {
            // This pause blocks whichever thread runs the runnable; if the sleep is interrupted,
            // the interrupt is skipped but navigation still happens.
            Thread.sleep(200L);
            this.thread.interrupt();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(ActivityNames.loginActivity);
        this.listener.activity.startActivity(intent);
        this.listener.activity.finish();
    }
}
