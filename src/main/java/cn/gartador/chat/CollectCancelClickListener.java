/*
 * Cancel-button handler for the long-press popup. It closes the popup and restores the active flag
 * and the popup reference, but unlike the background handler it leaves the pending key untouched.
 */
package cn.gartador.chat;

import android.view.View;

final class CollectCancelClickListener implements View.OnClickListener {
    final CollectItemLongClickListener owner;

    CollectCancelClickListener(CollectItemLongClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if (this.owner.activity.popupWindow != null && this.owner.activity.popupWindow.isShowing()) {
            this.owner.activity.popupWindow.dismiss();
            this.owner.activity.isActive = true;
            this.owner.activity.popupWindow = null;
        }
    }
}
