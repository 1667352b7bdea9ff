/*
 * Main-thread step after a failed question load: it dismisses the question dialog, swallowing any
 * error from dismiss, and toasts a message asking the user to retry or check the network.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class QuestFetchFailRunnable implements Runnable {
    final GlLoadThread owner;

    QuestFetchFailRunnable(GlLoadThread owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            this.owner.listener.activity.questDialog.dismiss();
        } catch (Exception e) {
        }
        Toast.makeText(this.owner.listener.activity.getApplicationContext(), "获取题目失败,请稍后重试或者检查网络", Toast.LENGTH_SHORT).show();
    }
}
