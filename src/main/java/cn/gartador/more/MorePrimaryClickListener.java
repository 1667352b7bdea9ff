/*
 * Forwards each click to MoreActivity.handleButtonClick with the clicked view, which decides what
 * to do.
 */
package cn.gartador.more;

import android.view.View;

final class MorePrimaryClickListener implements View.OnClickListener {

    final MoreActivity activity;

    MorePrimaryClickListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.handleButtonClick(view);
    }
}
