/*
 * Shows the list on CLActivity. If activity.cadapter exists it is reused with
 * notifyDataSetChanged; otherwise a ClItemAdapter is created and attached to pl1 once. Either way
 * pl1 is made visible and t is hidden.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class ListRefreshRunnable implements Runnable {
    final CLActivity activity;
    
    ListRefreshRunnable(CLActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        if (activity.cadapter != null) {
            activity.cadapter.notifyDataSetChanged();
            activity.pl1.setVisibility(View.VISIBLE);
            activity.t.setVisibility(View.GONE);
        } else {
            activity.cadapter = new ClItemAdapter(activity);
            activity.pl1.setAdapter(activity.cadapter);
            activity.pl1.setVisibility(View.VISIBLE);
            activity.t.setVisibility(View.GONE);
        }
    }
}
