package cn.gartador.more;

import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener {
    final shmainActivity activity;

    PopupDismissListener(shmainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        // This runs on every dismissal, including one started by DismissClickListener. It leaves
        // the same state: firstPopup reset, adapter and window cleared.
        shmainActivity.resetPopupReady(activity);
        activity.popupWindow.dismiss();
        if (activity.popAdapter != null) {
            shmainActivity.clearPopAdapter(activity);
        }
        shmainActivity.clearPopupWindow(activity);
    }
}
