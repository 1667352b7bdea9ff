/*
 * On popup dismissal, runs MoreActivity's cleanup in this order: onPopupClosed, dismiss
 * popupWindow, release popAdapter only if it is non-null, then restoreState.
 */
package cn.gartador.more;

import android.widget.PopupWindow;

final class PopupDismissListener7 implements PopupWindow.OnDismissListener {

    final MoreActivity activity;

    PopupDismissListener7(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        activity.onPopupClosed();
        activity.popupWindow.dismiss();

        if (activity.popAdapter != null) {
            activity.releasePopAdapter();
        }

        activity.restoreState();
    }
}
