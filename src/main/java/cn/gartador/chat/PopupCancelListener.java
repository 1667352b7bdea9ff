/*
 * Handles the popup's cancel button. When a popup exists, it sets scrollEnabled back to true,
 * dismisses the popup, and drops the message adapter and popup so that the next toggle builds them
 * again.
 */
package cn.gartador.chat;

import android.view.View;

final class PopupCancelListener implements View.OnClickListener {
    final ChatClickListener listener;

    PopupCancelListener(ChatClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        if (listener.activity.popupWindow != null) {
            listener.activity.scrollEnabled = true;
            listener.activity.popupWindow.dismiss();
            if (listener.activity.messageAdapter != null) {
                listener.activity.messageAdapter = null;
            }
            listener.activity.popupWindow = null;
        }
    }
}
