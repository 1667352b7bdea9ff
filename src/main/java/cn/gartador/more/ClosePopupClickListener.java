/*
 * Runs the popupWindow cleanup: reset popup state, dismiss the window, clear popupAdapter when
 * set, and refresh the selection. It does nothing when popupWindow is null.
 */
package cn.gartador.more;

import android.view.View;

final class ClosePopupClickListener implements View.OnClickListener {
    final synActivity owner;

    ClosePopupClickListener(synActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        if (owner.popupWindow != null) {
            synActivity.resetPopupState(owner);
            owner.popupWindow.dismiss();
            if (owner.popupAdapter != null) {
                synActivity.clearPopupAdapter(owner);
            }
            synActivity.refreshSelection(owner);
        }
    }
}
