package cn.gartador.more;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    final shmainActivity activity;

    DismissClickListener(shmainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Does nothing when no popup is open. firstPopup is reset before dismissing so the next
        // toggle builds a fresh popup. The adapter and window references are dropped afterwards.
        if (activity.popupWindow != null) {
            shmainActivity.resetPopupReady(activity);
            activity.popupWindow.dismiss();
            if (activity.popAdapter != null) {
                shmainActivity.clearPopAdapter(activity);
            }
            shmainActivity.clearPopupWindow(activity);
        }
    }
}
