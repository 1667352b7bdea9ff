/*
 * Click handler that closes popupWindow when one exists. It marks the popup closed, dismisses it,
 * clears the pop adapter if set, and clears the window reference.
 */
package cn.gartador.more;

import android.view.View;

final class PopupDismissClickListener2 implements View.OnClickListener {
    final WFActivity activity;

    PopupDismissClickListener2(WFActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.popupWindow != null) {
            WFActivity.markPopupClosed(activity);
            activity.popupWindow.dismiss();
            if (activity.popAdapter != null) {
                WFActivity.clearPopAdapter(activity);
            }
            WFActivity.clearPopupWindow(activity);
        }
    }
}
