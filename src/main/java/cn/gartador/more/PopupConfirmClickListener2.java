package cn.gartador.more;

import android.view.View;

final class PopupConfirmClickListener2 implements android.view.View.OnClickListener {
    final hodgeActivity activity;

    PopupConfirmClickListener2(hodgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Nothing happens without a popup; the adapter is dropped only when popAdapter is non-null, and
        // clearPopup always runs last.
        if (this.activity.popup != null) {
            hodgeActivity.resetPopupReady(this.activity);
            this.activity.popup.dismiss();
            if (this.activity.popAdapter != null) {
                hodgeActivity.clearPopAdapter(this.activity);
            }
            hodgeActivity.clearPopup(this.activity);
        }
    }
}
