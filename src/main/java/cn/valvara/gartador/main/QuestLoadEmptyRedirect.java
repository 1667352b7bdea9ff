/*
 * QuestSelectLoadThread posts this Runnable when a question is already cached. It closes the
 * select screen's question dialog and opens questLjActivity.
 */
package cn.valvara.gartador.main;

import android.content.Intent;

final class QuestLoadEmptyRedirect implements Runnable {
    final QuestSelectLoadThread loadThread;

    QuestLoadEmptyRedirect(QuestSelectLoadThread loadThread) {
        this.loadThread = loadThread;
    }

    public final void run() {
        // Any exception from dismiss is ignored, so the activity launch below still runs.
        try {
            this.loadThread.selectActivity.questDialog.dismiss();
        } catch (Exception e) {
        }
        this.loadThread.selectActivity.startActivity(new Intent(this.loadThread.selectActivity.getApplicationContext(), questLjActivity.class));
    }
}
