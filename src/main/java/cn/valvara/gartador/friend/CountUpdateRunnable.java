/*
 * Sets the connection text to the current cacheList size and makes it visible only while the list
 * holds at least one entry, hiding it at zero.
 */
package cn.valvara.gartador.friend;

import android.view.View;

final class CountUpdateRunnable implements Runnable
{
    final GRActivity activity;

    CountUpdateRunnable(GRActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.cacheList.size() > 0) {
            activity.connectionText.setVisibility(View.VISIBLE);
        } else {
            activity.connectionText.setVisibility(View.GONE);
        }
        activity.connectionText.setText(activity.cacheList.size() + "");
	}
}
