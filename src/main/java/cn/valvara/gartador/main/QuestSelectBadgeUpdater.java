/*
 * Syncs the comeText2 badge with questSelectActivity's list. The badge is visible when the list
 * has entries and gone when it is empty, and its text is always set to the count; for example, 0
 * entries hide it with text "0".
 */
package cn.valvara.gartador.main;

import android.view.View;

final class QuestSelectBadgeUpdater implements Runnable {
    final questSelectActivity selectActivity;

    QuestSelectBadgeUpdater(questSelectActivity selectActivity) {
        this.selectActivity = selectActivity;
    }

    public final void run() {
        if (this.selectActivity.list.size() > 0) {
            this.selectActivity.comeText2.setVisibility(View.VISIBLE);
        } else {
            this.selectActivity.comeText2.setVisibility(View.GONE);
        }
        this.selectActivity.comeText2.setText(new StringBuilder(String.valueOf(this.selectActivity.list.size())).toString());
    }
}
