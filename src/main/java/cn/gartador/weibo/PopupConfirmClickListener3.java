/*
 * Confirm handler for the popup. When a popup exists, it resets the popup state before dismissing
 * it, then refreshes the message list if an adapter exists and refreshes the cached unread state;
 * with no popup it does nothing.
 */
package cn.gartador.weibo;

import android.view.View;

final class PopupConfirmClickListener3 implements View.OnClickListener {
    final wywelActivity activity;

    PopupConfirmClickListener3(wywelActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(View v) {
        if (this.activity.popupWindow != null) {
            this.activity.resetPopupState();
            this.activity.popupWindow.dismiss();
            if (this.activity.listAdapter != null) {
                this.activity.refreshMessageList();
            }
            this.activity.refreshCachedUnreadState();
        }
    }
}
