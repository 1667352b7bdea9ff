/*
 * Finishes MoreActivity only when the clicked view's id equals the id of its backButton field;
 * clicks from any other view are ignored.
 */
package cn.gartador.more;

import android.view.View;

final class BackButtonClickListener implements View.OnClickListener {

    final MoreActivity activity;

    BackButtonClickListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == activity.backButton.getId()) {
            activity.finish();
        }
    }
}
