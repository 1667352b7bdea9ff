/*
 * Caches the text and icon views of one team row for reuse.
 */
package cn.gartador.more;

import android.widget.ImageView;
import android.widget.TextView;

final class TeamViewHolder {
	final TeamListAdapter3 adapter;

	TeamViewHolder(TeamListAdapter3 adapter) {
		this.adapter = adapter;
	}

	ImageView icon;
	TextView title;
}
