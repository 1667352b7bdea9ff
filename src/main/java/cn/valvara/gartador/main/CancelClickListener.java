/*
 * Cancel button of the long-press popup: closes the popup if it is showing and clears the
 * activity's reference, so the next long press builds a new one.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class CancelClickListener implements View.OnClickListener
{
    final ItemLongClickListener popup;

    CancelClickListener(ItemLongClickListener popup)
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
    }
}
