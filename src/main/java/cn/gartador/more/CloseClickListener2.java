/*
 * Click handler that finishes the WFActivity it holds, closing that screen when the bound view is
 * tapped.
 */
package cn.gartador.more;

import android.view.View;

final class CloseClickListener2 implements View.OnClickListener {
    final WFActivity activity;

    CloseClickListener2(WFActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
