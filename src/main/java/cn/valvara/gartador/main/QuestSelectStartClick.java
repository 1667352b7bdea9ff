/*
 * A click listener for starting a round. It reads questSelectActivity.countValue; when the value
 * is positive, it shows the question dialog and starts a QuestSelectStartThread, and otherwise it
 * only shows a toast.
 */
package cn.valvara.gartador.main;

import android.view.View;
import android.widget.Toast;

final class QuestSelectStartClick implements View.OnClickListener {
    final questSelectActivity selectActivity;

    QuestSelectStartClick(questSelectActivity selectActivity) {
        this.selectActivity = selectActivity;
    }

    public final void onClick(View v) {
        // Positive: attempts left; zero: used up; negative: already cleared
        if (this.selectActivity.countValue > 0) {
            // A failure to show the dialog is ignored, so the thread still starts.
            try {
                this.selectActivity.questDialog.show();
            } catch (Exception e) {
            }
            new QuestSelectStartThread(this).start();
        } else if (this.selectActivity.countValue == 0) {
            Toast.makeText(this.selectActivity.getApplicationContext(), "本月攻关次数已经用完", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.selectActivity.getApplicationContext(), "本月已经通关,请下周再玩", Toast.LENGTH_SHORT).show();
        }
    }
}
