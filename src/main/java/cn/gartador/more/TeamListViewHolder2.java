/*
 * Holds the three views of one member row, so TeamListAdapter5 finds them without repeated
 * lookups.
 */
package cn.gartador.more;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class TeamListViewHolder2 {
	RelativeLayout layout;
	TextView nameText;
	ImageView checkBox;
	final TeamListAdapter5 adapter;
	TeamListViewHolder2(TeamListAdapter5 adapter) {
		this.adapter = adapter;
	}
}
