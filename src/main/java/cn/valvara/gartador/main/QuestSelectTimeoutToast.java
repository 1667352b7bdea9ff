/*
 * A Runnable that shows a short toast saying the connection timed out and to check the network,
 * using questSelectActivity's application context.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class QuestSelectTimeoutToast implements Runnable {
    final questSelectActivity selectActivity;

    QuestSelectTimeoutToast(questSelectActivity selectActivity) {
        this.selectActivity = selectActivity;
    }

    public final void run() {
        Toast.makeText(this.selectActivity.getApplicationContext(), "连接超时,请检查网络", Toast.LENGTH_SHORT).show();
    }
}
