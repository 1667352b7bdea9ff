/*
 * Caches a team row's title and icon views, so reused rows skip findViewById.
 */
package cn.gartador.more;

import android.widget.ImageView;
import android.widget.TextView;

final class TeamListViewHolder3 {
	TextView title;
	ImageView icon;
	final TeamListAdapter6 adapter;

	TeamListViewHolder3(TeamListAdapter6 teamListAdapter6) {
		this.adapter=teamListAdapter6;
	}
}
