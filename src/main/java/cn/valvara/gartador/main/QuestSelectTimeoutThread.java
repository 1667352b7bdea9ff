/*
 * A background thread that counts seconds for questSelectActivity. After sixty one-second sleeps
 * it posts QuestSelectTimeoutRedirect once to the activity's handler, then ends.
 */
package cn.valvara.gartador.main;

import android.util.Log;

final class QuestSelectTimeoutThread extends Thread {
    final questSelectActivity selectActivity;

    QuestSelectTimeoutThread(questSelectActivity selectActivity) {
        this.selectActivity = selectActivity;
    }

    public final void run() {
        boolean running = true;
        int wait = 0;
        // Counts seconds; after 60 the redirect is posted. Interrupting stops the count.
        while (running) {
            try {
                Thread.sleep(1000);
                wait++;
                Log.d("TAG", "异地超时:" + wait);
                // wait reaches 60 after the sixtieth sleep, so "wait > 59" first holds then; the
                // redirect is posted once and the loop stops.
                if (wait > 59) {
                    this.selectActivity.handler.post(new QuestSelectTimeoutRedirect(this));
                    wait = 0;
                    running = false;
                }
            } catch (InterruptedException e) {
                wait = 0;
                running = false;
            }
        }
    }
}
