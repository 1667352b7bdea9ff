/*
 * QuestSelectLoadThread posts this Runnable when an OK reply has fewer than six "~~" fields. It
 * closes the question dialog and shows a load-failed toast.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class QuestLoadFailToast implements Runnable {
    final QuestSelectLoadThread loadThread;

    QuestLoadFailToast(QuestSelectLoadThread loadThread) {
        this.loadThread = loadThread;
    }

    public final void run() {
        try {
            this.loadThread.selectActivity.questDialog.dismiss();
        } catch (Exception e) {
        }
        Toast.makeText(this.loadThread.selectActivity.getApplicationContext(), "加载失败", Toast.LENGTH_SHORT).show();
    }
}
