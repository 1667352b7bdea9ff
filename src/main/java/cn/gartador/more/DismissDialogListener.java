/*
 * Click handler that closes the activity's copy popup and clears the reference. A null popup is
 * left alone, and a hidden one is neither dismissed nor cleared.
 */
package cn.gartador.more;

import android.view.View;

final class DismissDialogListener implements View.OnClickListener {
    final ItemLongClickListener owner;

    DismissDialogListener(ItemLongClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        if (owner.adapter.activity.copyPopup != null && owner.adapter.activity.copyPopup.isShowing()) {
            owner.adapter.activity.copyPopup.dismiss();
            owner.adapter.activity.copyPopup = null;
        }
    }
}
