/*
 * Runs when the popup is dismissed and repeats the close-button cleanup: it resets popup state,
 * calls dismiss on popupWindow, clears popupAdapter if set, and refreshes the selection.
 */
package cn.gartador.more;

import android.widget.PopupWindow;

final class PopupDismissListener4 implements PopupWindow.OnDismissListener {
    final synActivity owner;

    PopupDismissListener4(synActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss() {
        synActivity.resetPopupState(owner);
        owner.popupWindow.dismiss();
        if (owner.popupAdapter != null) {
            synActivity.clearPopupAdapter(owner);
        }
        synActivity.refreshSelection(owner);
    }
}
