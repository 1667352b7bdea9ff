/*
 * A Runnable that shows a short toast saying the question could not be fetched and to retry later
 * or check the network; it touches no dialog.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class QuestSelectFetchFailNotice implements Runnable {
    final questSelectActivity selectActivity;

    QuestSelectFetchFailNotice(questSelectActivity selectActivity) {
        this.selectActivity = selectActivity;
    }

    public final void run() {
        Toast.makeText(this.selectActivity.getApplicationContext(), "获取题目失败,请稍后重试或者检查网络", Toast.LENGTH_SHORT).show();
    }
}
