package cn.gartador.more;

import android.view.View;

final class PopupConfirmClickListener2 implements android.view.View.OnClickListener {
    final hodgeActivity activity;

    PopupConfirmClickListener2(hodgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Nothing happens without a popup; access$4600 runs only when popAdapter is non-null, and
        // access$4700 always runs last.
        if (this.activity.popup != null) {
            hodgeActivity.access$1300(this.activity);
            this.activity.popup.dismiss();
            if (this.activity.popAdapter != null) {
                hodgeActivity.access$4600(this.activity);
            }
            hodgeActivity.access$4700(this.activity);
        }
    }
}
