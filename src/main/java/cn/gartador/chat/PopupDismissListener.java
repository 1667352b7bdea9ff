/*
 * Runs whenever the popup closes, by any route. It resets scrollEnabled to true and clears
 * messageAdapter and popupWindow, so the next toggle opens and rewires a fresh popup.
 */
package cn.gartador.chat;

import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener {
    final ChatClickListener listener;

    PopupDismissListener(ChatClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onDismiss() {
        listener.activity.scrollEnabled = true;
        listener.activity.popupWindow.dismiss();
        if (listener.activity.messageAdapter != null) {
            listener.activity.messageAdapter = null;
        }
        listener.activity.popupWindow = null;
    }
}
