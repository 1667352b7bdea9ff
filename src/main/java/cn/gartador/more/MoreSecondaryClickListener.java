/*
 * Behaves the same as MorePrimaryClickListener: every click goes to MoreActivity.handleButtonClick
 * along with its view.
 */
package cn.gartador.more;

import android.view.View;

final class MoreSecondaryClickListener implements View.OnClickListener {

    final MoreActivity activity;

    MoreSecondaryClickListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.handleButtonClick(view);
    }
}
