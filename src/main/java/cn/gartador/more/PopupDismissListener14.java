package cn.gartador.more;

import android.widget.PopupWindow;

final class PopupDismissListener14 implements PopupWindow.OnDismissListener {
    final hodgeActivity activity;

    PopupDismissListener14(hodgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        // Same sequence as PopupConfirmClickListener2, run when the popup closes; clearPopAdapter runs
        // only with a popAdapter.
        hodgeActivity.resetPopupReady(this.activity);
        this.activity.popup.dismiss();
        if (this.activity.popAdapter != null) {
            hodgeActivity.clearPopAdapter(this.activity);
        }
        hodgeActivity.clearPopup(this.activity);
    }
}
