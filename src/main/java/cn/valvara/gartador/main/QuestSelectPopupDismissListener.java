/*
 * A dismiss listener for questSelectActivity's popup. It resets the popup flag, calls dismiss on
 * the popup, clears the pop adapter when one is set, and clears the popup reference, in the same
 * order as the click path.
 */
package cn.valvara.gartador.main;

import android.widget.PopupWindow;

final class QuestSelectPopupDismissListener implements PopupWindow.OnDismissListener {
    final questSelectActivity selectActivity;

    QuestSelectPopupDismissListener(questSelectActivity selectActivity) {
        this.selectActivity = selectActivity;
    }

    public final void onDismiss() {
        questSelectActivity.resetPopFlag(this.selectActivity);
        this.selectActivity.popup.dismiss();
        if (this.selectActivity.popAdapter != null) {
            questSelectActivity.clearPopAdapter(this.selectActivity);
        }
        questSelectActivity.clearPopup(this.selectActivity);
    }
}
