/*
 * Caches the title and image views of one teamlist_item row so TeamListAdapter looks them up only
 * once per inflated view.
 */
package cn.valvara.gartador.welcome;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 数据对象
 * 
 */

final class TeamItemHolder {
	TextView titleView;
	ImageView imageView;
	final TeamListAdapter adapter;

	TeamItemHolder(TeamListAdapter owner) {
		adapter = owner;
	}
}
