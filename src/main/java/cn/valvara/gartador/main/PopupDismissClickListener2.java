/*
 * Click on the popup's background: closes the popup if it is showing and clears the reference, as
 * the cancel button does.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class PopupDismissClickListener2 implements View.OnClickListener
{
    final ItemLongClickListener popup;

    PopupDismissClickListener2(ItemLongClickListener popup)
    {
        this.popup = popup;
    }

    @Override
    public final void onClick(View v)
    {
        if (popup.activity.sidePopup != null && popup.activity.sidePopup.isShowing())
        {
            popup.activity.sidePopup.dismiss();
            popup.activity.sidePopup = null;
        }
        // Unlike the cancel button, this also clears the pending key, and does so even when no
        // popup is showing.
        questFetchActivity.clearPendingKey(popup.activity);
    }
}
