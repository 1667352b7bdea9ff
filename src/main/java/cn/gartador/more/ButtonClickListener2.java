package cn.gartador.more;

import android.view.View;

final class ButtonClickListener2 implements android.view.View.OnClickListener {
    final hodgeActivity activity;

    ButtonClickListener2(hodgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Same as ViewClickListener: the clicked view goes to togglePopup.
        hodgeActivity.togglePopup(this.activity, v);
    }
}
