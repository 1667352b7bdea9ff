/*
 * Caches a popup row's text and click-area views so ContactListAdapter can rebind recycled rows
 * without looking them up again.
 */
package cn.gartador.more;

import android.widget.RelativeLayout;
import android.widget.TextView;

final class ContactViewHolder {
    
	ContactViewHolder(final synActivity synActivity) {
		super();
		this.activity = synActivity;
	}

	TextView nameView;
    RelativeLayout imageLayout;
    
    final synActivity activity;
}
