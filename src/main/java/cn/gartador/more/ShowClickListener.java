/*
 * Passes the tapped view to shshowActivity.togglePopup, the same call ShowAltClickListener makes.
 */
package cn.gartador.more;

import android.view.View;

final class ShowClickListener implements View.OnClickListener {
    final shshowActivity activity;

    ShowClickListener(shshowActivity activity) {
        this.activity = activity;
    }
    @Override
	public final void onClick(View view) {
        shshowActivity.togglePopup(activity, view);
    }
}
