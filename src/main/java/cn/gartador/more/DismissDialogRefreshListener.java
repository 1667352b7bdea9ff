/*
 * Click handler that closes a showing copy popup in the same way as DismissDialogListener, then
 * also dismisses the copy menu.
 */
package cn.gartador.more;

import android.view.View;

final class DismissDialogRefreshListener implements View.OnClickListener {
    final ItemLongClickListener owner;

    DismissDialogRefreshListener(ItemLongClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        if (owner.adapter.activity.copyPopup != null && owner.adapter.activity.copyPopup.isShowing()) {
            owner.adapter.activity.copyPopup.dismiss();
            owner.adapter.activity.copyPopup = null;
        }
        // Runs whether or not a popup was showing, so the copy menu is dismissed on every tap.
        WBActivity.dismissCopyMenu(owner.adapter.activity);
    }
}
