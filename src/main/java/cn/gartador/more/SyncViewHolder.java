/*
 * Caches a sync row's name, phone and click-area views so SyncAdapter can rebind recycled rows
 * without looking them up again.
 */
package cn.gartador.more;

import android.widget.RelativeLayout;
import android.widget.TextView;

final class SyncViewHolder {
	
	SyncViewHolder(final SyncAdapter syncAdapter) {
		super();
		this.adapter = syncAdapter;
	}

    TextView nameView;
    RelativeLayout imageLayout;

    TextView phoneView;
    
    final SyncAdapter adapter;
}
