/*
 * Only hides the contact-action popup if it is showing and drops the reference, so the next long
 * press builds a new one; no entry changes.
 */
package cn.gartador.more;

import android.view.View;

final class DismissPopupClickListener2 implements View.OnClickListener {
    final ItemLongClickPopupListener owner;

    DismissPopupClickListener2(ItemLongClickPopupListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        if (owner.owner.loadingPopup != null && owner.owner.loadingPopup.isShowing()) {
            owner.owner.loadingPopup.dismiss();
            owner.owner.loadingPopup=null;
        }
    }
}
