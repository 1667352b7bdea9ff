/*
 * Click handler for the workflow screen: when the activity's wfflag equals "2" it makes bgLayout
 * visible; any other value calls WFinfoActivity.showDeleteDialog instead.
 */
package cn.gartador.more;

import android.view.View;

final class ActionClickListener3 implements View.OnClickListener {
    final WFinfoActivity activity;

    ActionClickListener3(WFinfoActivity wFinfoActivity) {
        activity = wFinfoActivity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.wfflag.equals("2")) {
            activity.bgLayout.setVisibility(View.VISIBLE);
        } else {
            WFinfoActivity.showDeleteDialog(activity);
        }
    }
}
