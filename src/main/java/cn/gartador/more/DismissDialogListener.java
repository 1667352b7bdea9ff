package cn.gartador.more;

import android.view.View;

/**
 * Closes the activity's popup and nulls the reference so later checks see no popup.
 */
final class DismissDialogListener implements View.OnClickListener {
    final ItemLongClickListener owner;

    DismissDialogListener(ItemLongClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        if (owner.adapter.activity.popupWindow != null && owner.adapter.activity.popupWindow.isShowing()) {
            owner.adapter.activity.popupWindow.dismiss();
            owner.adapter.activity.popupWindow = null;
        }
    }
}
