/*
 * Caches the icon and title views of one supply/demand row so SupplyDemandAdapter2 can rebind
 * recycled rows without new lookups.
 */
package cn.gartador.more;

import android.widget.ImageView;
import android.widget.TextView;

final class ItemHolder {
	final SupplyDemandAdapter2 adapter;
	ImageView icon;
	TextView label;

	ItemHolder(SupplyDemandAdapter2 owner) {
		adapter = owner;
	}
}
