/*
 * Runs on popup dismissal: calls changeAdapterData, dismisses the window, resets the popup list
 * when a popup adapter exists, and updates the group list.
 */
package cn.valvara.gartador.friend;

import android.widget.PopupWindow;

final class PopupDismissListener2 implements PopupWindow.OnDismissListener
{
    final GRActivity activity;

    PopupDismissListener2(GRActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        activity.changeAdapterData();
        activity.popupWindow.dismiss();
        if (activity.popupAdapter != null) {
            activity.resetPopupList();
        }
        activity.updateGroupList();
	}
}
