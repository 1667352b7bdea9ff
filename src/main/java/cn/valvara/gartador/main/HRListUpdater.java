/*
 * Refreshes the activity's record list on the UI thread: the first run creates an HRListAdapter
 * and attaches it, and later runs notify the existing one.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class HRListUpdater implements Runnable {
    
    final HRActivity activity;
    
    HRListUpdater(HRActivity act) {
        this.activity = act;
    }
    
    @Override
    public final void run() {
        // Both branches end by showing recordList and hiding tipText, so a list hidden by the demo
        // cleanup reappears on refresh.
        if (this.activity.adapter == null) {
            this.activity.adapter = new HRListAdapter(this.activity);
            this.activity.recordList.setAdapter(this.activity.adapter);
            this.activity.recordList.setVisibility(View.VISIBLE);
            this.activity.tipText.setVisibility(View.GONE);
        } else {
            this.activity.adapter.notifyDataSetChanged();
            this.activity.recordList.setVisibility(View.VISIBLE);
            this.activity.tipText.setVisibility(View.GONE);
        }
    }
}
