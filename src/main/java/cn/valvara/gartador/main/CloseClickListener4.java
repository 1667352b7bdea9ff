/*
 * Finishes the PLShowActivity when the view this listener is bound to is clicked.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class CloseClickListener4 implements View.OnClickListener {
    final PLShowActivity activity;

    CloseClickListener4(PLShowActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        activity.finish();
    }
}
