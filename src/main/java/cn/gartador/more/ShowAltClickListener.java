/*
 * Passes the tapped view to shshowActivity.togglePopup, the same call ShowClickListener makes.
 */
package cn.gartador.more;

import android.view.View;

final class ShowAltClickListener implements View.OnClickListener {
    final shshowActivity activity;

    ShowAltClickListener(shshowActivity activity) {
        this.activity = activity;
    }
    @Override
	public final void onClick(View view) {
        shshowActivity.togglePopup(activity, view);
    }
}
