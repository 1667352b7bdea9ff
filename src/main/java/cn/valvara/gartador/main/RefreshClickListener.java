/*
 * Click handler that restarts the question fetch by calling questSelectActivity.startQuestFetch on
 * the activity it holds.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
    final questSelectActivity activity;

    RefreshClickListener(questSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        questSelectActivity.startQuestFetch(this.activity);
    }
}
