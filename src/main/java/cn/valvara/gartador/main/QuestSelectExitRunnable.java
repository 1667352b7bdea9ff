/*
 * Leaves the select screen for the login activity. It calls resetDialogFlag on the activity,
 * sleeps 200 ms, interrupts the thread it was given, then starts the login activity and finishes
 * the select activity.
 */
package cn.valvara.gartador.main;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class QuestSelectExitRunnable implements Runnable {
    final QuestSelectExitClickListener exitListener;
    private final Thread thread;

    QuestSelectExitRunnable(QuestSelectExitClickListener exitListener, Thread thread) {
        this.exitListener = exitListener;
        this.thread = thread;
    }

    public final void run() {
        questSelectActivity.resetDialogFlag(this.exitListener.selectActivity);
        try {
            Thread.sleep(200);
            this.thread.interrupt();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        this.exitListener.selectActivity.startActivity(new Intent(ActivityNames.loginActivity));
        this.exitListener.selectActivity.finish();
    }
}
