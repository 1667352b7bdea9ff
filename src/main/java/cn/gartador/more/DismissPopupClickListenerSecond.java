/*
 * Behaves like DismissPopupClickListener2: it hides a showing contact-action popup and nulls
 * loadingPopup, so a later long press rebuilds it.
 */
package cn.gartador.more;

import android.view.View;

final class DismissPopupClickListenerSecond implements View.OnClickListener {
    final ItemLongClickPopupListener owner;

    DismissPopupClickListenerSecond(ItemLongClickPopupListener owner) {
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
