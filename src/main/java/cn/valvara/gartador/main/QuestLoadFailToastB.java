/*
 * QuestSelectLoadThread posts this Runnable when the server call returns null. It closes the
 * question dialog, ignoring any failure from dismiss, then shows a short load-failed toast.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class QuestLoadFailToastB implements Runnable {
    final QuestSelectLoadThread loadThread;

    QuestLoadFailToastB(QuestSelectLoadThread loadThread) {
        this.loadThread = loadThread;
    }

    public final void run() {
        try {
            this.loadThread.selectActivity.questDialog.dismiss();
        } catch (Exception e) {
        }
        Toast.makeText(this.loadThread.selectActivity.getApplicationContext(), "加载失败.", Toast.LENGTH_SHORT).show();
    }
}
