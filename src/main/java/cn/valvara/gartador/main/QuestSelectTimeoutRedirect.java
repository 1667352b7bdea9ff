/*
 * QuestSelectTimeoutThread posts this Runnable when its count ends. If
 * questSelectActivity.canShowDialog is false, it opens the login activity and finishes the select
 * screen; otherwise it does nothing.
 */
package cn.valvara.gartador.main;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class QuestSelectTimeoutRedirect implements Runnable {
    final QuestSelectTimeoutThread timeoutThread;

    QuestSelectTimeoutRedirect(QuestSelectTimeoutThread timeoutThread) {
        this.timeoutThread = timeoutThread;
    }

    public final void run() {
        if (!this.timeoutThread.selectActivity.canShowDialog) {
            this.timeoutThread.selectActivity.startActivity(new Intent(ActivityNames.loginActivity));
            this.timeoutThread.selectActivity.finish();
        }
    }
}
