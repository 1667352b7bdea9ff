/*
 * Shows the number of cachedItems in titleLabel and hides the label when there are none. The text
 * is set to the count even when hidden, so it holds "0".
 */
package cn.gartador.more;

import android.view.View;

final class UpdateCountRunnable implements Runnable {
    final shshowActivity activity;

    UpdateCountRunnable(shshowActivity activity) {
        this.activity = activity;
    }
    @Override
	public final void run() {
        if (activity.cachedItems.size() > 0) {
            activity.titleLabel.setVisibility(View.VISIBLE);
        } else {
            activity.titleLabel.setVisibility(View.GONE);
        }
        activity.titleLabel.setText(new StringBuilder(String.valueOf(activity.cachedItems.size())).toString());
    }
}
