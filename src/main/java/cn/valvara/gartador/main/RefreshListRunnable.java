/*
 * Keeps salesList in step with departNames: a non-empty list shows salesList and hides tipText,
 * while a null or empty list shows tipText instead. The adapter, kept in unusedTask, is created
 * once and afterwards only told that its data changed, so later updates reuse it.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class RefreshListRunnable implements Runnable {
    final salesActivity activity;

    RefreshListRunnable(salesActivity salesactivity) {
        activity = salesactivity;
    }

    @Override
    public final void run() {
        if (activity.departNames != null && activity.departNames.size() > 0) {
            if (activity.unusedTask == null) {
                activity.unusedTask = new SalesListAdapter(activity);
                activity.salesList.setAdapter(activity.unusedTask);
            } else {
                activity.unusedTask.notifyDataSetChanged();
            }
            activity.tipText.setVisibility(View.GONE);
            activity.salesList.setVisibility(View.VISIBLE);
        } else {
            activity.tipText.setVisibility(View.VISIBLE);
            activity.salesList.setVisibility(View.GONE);
        }
    }
}
