/*
 * QuestSelectLoadThread posts this Runnable when the decoded reply contains "444". It closes the
 * question dialog, ignoring any failure, then shows a short no-question toast.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class QuestNoQuestionToast implements Runnable {
    final QuestSelectLoadThread loadThread;

    QuestNoQuestionToast(QuestSelectLoadThread loadThread) {
        this.loadThread = loadThread;
    }

    public final void run() {
        try {
            this.loadThread.selectActivity.questDialog.dismiss();
        } catch (Exception e) {
        }
        Toast.makeText(this.loadThread.selectActivity.getApplicationContext(), "无题目", Toast.LENGTH_SHORT).show();
    }
}
