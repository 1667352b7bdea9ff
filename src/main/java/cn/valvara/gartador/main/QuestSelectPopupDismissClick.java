/*
 * A click listener that closes questSelectActivity's popup when one exists. It resets the popup
 * flag, dismisses the window, clears the pop adapter if one is set, and clears the popup
 * reference; with no popup it does nothing.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class QuestSelectPopupDismissClick implements View.OnClickListener {
    final questSelectActivity selectActivity;

    QuestSelectPopupDismissClick(questSelectActivity selectActivity) {
        this.selectActivity = selectActivity;
    }

    public final void onClick(View view) {
        if (this.selectActivity.popup != null) {
            questSelectActivity.resetPopFlag(this.selectActivity);
            this.selectActivity.popup.dismiss();
            // The adapter is cleared only when present, while the popup reference is always
            // cleared.
            if (this.selectActivity.popAdapter != null) {
                questSelectActivity.clearPopAdapter(this.selectActivity);
            }
            questSelectActivity.clearPopup(this.selectActivity);
        }
    }
}
