/*
 * Click listener that forwards its view and activity to WFActivity.togglePopup, with no logic of
 * its own.
 */
package cn.gartador.more;

import android.view.View;

final class ReloadClickListener2 implements View.OnClickListener {
    final WFActivity activity;

    ReloadClickListener2(WFActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        WFActivity.togglePopup(activity, v);
    }
}
