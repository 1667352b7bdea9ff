/*
 * Forwards every tap to synActivity.onButtonClick together with the tapped view, so that static
 * method decides what the tap does.
 */
package cn.gartador.more;

import android.view.View;

final class SyncClickListener implements View.OnClickListener {
    final synActivity activity;

    SyncClickListener(synActivity activity) {
        this.activity = activity;
    }
    @Override
	public final void onClick(View view) {
        synActivity.onButtonClick(activity, view);
    }
}
