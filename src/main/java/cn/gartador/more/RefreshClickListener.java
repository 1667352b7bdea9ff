/*
 * Click handler that passes the tapped view to WFActivity.togglePopup for the activity it holds.
 */
package cn.gartador.more;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
    final WFActivity activity;

    RefreshClickListener(WFActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        WFActivity.togglePopup(activity, v);
    }
}
