/*
 * Acts only when the activity's popup window exists: calls changeAdapterData, dismisses the
 * window, resets the popup list if a popup adapter exists, then updates the group list.
 */
package cn.valvara.gartador.friend;

import android.view.View;

final class PopupConfirmClickListener implements View.OnClickListener
{
    final GRActivity activity;

    PopupConfirmClickListener(GRActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.popupWindow != null) {
            activity.changeAdapterData();
            activity.popupWindow.dismiss();
            if (activity.popupAdapter != null) {
                activity.resetPopupList();
            }
            activity.updateGroupList();
		}
	}
}
