/*
 * A dialog button listener that passes the dialog to questSelectActivity.allowDismiss, then posts
 * a QuestSelectExitRunnable to the activity's handler. The runnable carries the same thread given
 * here, so that thread is interrupted before the app returns to login.
 */
package cn.valvara.gartador.main;

import android.content.DialogInterface;

final class QuestSelectExitClickListener implements DialogInterface.OnClickListener {
    final questSelectActivity selectActivity;
    private final Thread thread;

    QuestSelectExitClickListener(questSelectActivity selectActivity, Thread thread) {
        this.selectActivity = selectActivity;
        this.thread = thread;
    }

    public final void onClick(DialogInterface dialog, int which) {
        questSelectActivity.allowDismiss(dialog);
        this.selectActivity.handler.post(new QuestSelectExitRunnable(this, this.thread));
    }
}
