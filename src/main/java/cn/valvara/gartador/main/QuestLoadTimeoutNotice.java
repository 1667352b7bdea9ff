/*
 * QuestSelectLoadThread posts this Runnable when the decoded server reply equals "timeout". It
 * closes the question dialog, ignoring any failure, then shows a load-timeout toast.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class QuestLoadTimeoutNotice implements Runnable {
    final QuestSelectLoadThread loadThread;

    QuestLoadTimeoutNotice(QuestSelectLoadThread loadThread) {
        this.loadThread = loadThread;
    }

    public final void run() {
        try {
            this.loadThread.selectActivity.questDialog.dismiss();
        } catch (Exception e) {
        }
        Toast.makeText(this.loadThread.selectActivity.getApplicationContext(), "加载超时", Toast.LENGTH_SHORT).show();
    }
}
