/*
 * Dismiss callback for popupWindow that runs the same cleanup as the click-to-close path: mark
 * closed, dismiss, clear the adapter if set, then clear the window.
 */
package cn.gartador.more;

import android.widget.PopupWindow;

final class PopupDismissListener9 implements PopupWindow.OnDismissListener {
    final WFActivity activity;

    PopupDismissListener9(WFActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        WFActivity.markPopupClosed(activity);
        activity.popupWindow.dismiss();
        if (activity.popAdapter != null) {
            WFActivity.clearPopAdapter(activity);
        }
        WFActivity.clearPopupWindow(activity);
    }
}
