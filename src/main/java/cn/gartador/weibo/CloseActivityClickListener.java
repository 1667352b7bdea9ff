/*
 * Click handler that finishes the given wywelActivity, whichever view it is attached to.
 */
package cn.gartador.weibo;

import android.view.View;

final class CloseActivityClickListener implements View.OnClickListener {
    final wywelActivity activity;

    CloseActivityClickListener(wywelActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(View v) {
        this.activity.finish();
    }
}
