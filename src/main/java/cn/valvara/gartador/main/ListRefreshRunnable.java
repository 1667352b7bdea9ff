package cn.valvara.gartador.main;

import android.view.View;

/**
 * Builds the adapter on the first run and afterwards only notifies it. Both paths show the list
 * and hide the tip view.
 */
final class ListRefreshRunnable implements Runnable {
    final CLActivity activity;
    
    ListRefreshRunnable(CLActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        if (activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
            activity.listView.setVisibility(View.VISIBLE);
            activity.tipView.setVisibility(View.GONE);
        } else {
            activity.adapter = new ClItemAdapter(activity);
            activity.listView.setAdapter(activity.adapter);
            activity.listView.setVisibility(View.VISIBLE);
            activity.tipView.setVisibility(View.GONE);
        }
    }
}
