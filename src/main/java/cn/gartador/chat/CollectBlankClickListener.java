/*
 * Handler for taps on the popup's background area. It closes an open popup, marks the activity
 * active again and drops the popup reference, then clears the pending key even when no popup was
 * showing.
 */
package cn.gartador.chat;

import android.view.View;

final class CollectBlankClickListener implements View.OnClickListener {
    final CollectItemLongClickListener owner;

    CollectBlankClickListener(CollectItemLongClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if (this.owner.activity.popupWindow != null && this.owner.activity.popupWindow.isShowing()) {
            this.owner.activity.popupWindow.dismiss();
            this.owner.activity.isActive = true;
            this.owner.activity.popupWindow = null;
        }
        collect.clearPendingKey(this.owner.activity);
    }
}
