/*
 * Closes the innermost open panel on back: the chart layout first, then the all layout, and
 * finishes the activity only when neither is shown.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final salesActivity activity;

    BackClickListener(salesActivity salesactivity) {
        activity = salesactivity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.chartLayout.isShown()) {
            // Resetting unusedIndex to -1 and unusedCounter to 1 makes the next chart open on the
            // first default page.
            activity.unusedIndex = -1;
            activity.unusedCounter = 1;
            activity.chartLayout.setVisibility(View.GONE);
        } else if (activity.allLayout.isShown()) {
            activity.allLayout.setVisibility(View.GONE);
        } else {
            activity.finish();
        }
    }
}
