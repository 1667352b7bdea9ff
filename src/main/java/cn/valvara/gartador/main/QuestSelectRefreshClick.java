/*
 * A click listener that hands the clicked view to questSelectActivity.togglePopup, which works on
 * the select activity's popup.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class QuestSelectRefreshClick implements View.OnClickListener {
    final questSelectActivity selectActivity;

    QuestSelectRefreshClick(questSelectActivity selectActivity) {
        this.selectActivity = selectActivity;
    }

    public final void onClick(View view) {
        questSelectActivity.togglePopup(this.selectActivity, view);
    }
}
