/*
 * Removes one contact from the sync lists at the position captured when its row was bound, then
 * asks the activity's list adapter to redraw.
 */
package cn.gartador.more;

import android.view.View;

final class SyncRemoveListener implements View.OnClickListener {

    private final int position;

    SyncRemoveListener(final SyncAdapter syncAdapter, final int position) {
        this.adapter = syncAdapter;
        this.position = position;
    }

    public final void onClick(final View v) { 
    	// The same index is removed from both lists so they stay aligned, and every later row
    	// shifts down by one.
    	this.adapter.activity.contactPhones.remove(position);
    	this.adapter.activity.contactNames.remove(position);
    	this.adapter.activity.listAdapter.notifyDataSetChanged();
    }
    
final SyncAdapter adapter;

}
