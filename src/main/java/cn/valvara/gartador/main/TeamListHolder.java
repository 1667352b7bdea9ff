/*
 * View holder keeping the name label and head image of one TeamListAdapter row.
 */
package cn.valvara.gartador.main;

import android.widget.ImageView;
import android.widget.TextView;

final class TeamListHolder {

	ImageView headImage;

	TextView nameText;

	final TeamListAdapter adapter;

	TeamListHolder(TeamListAdapter teamListAdapter) {
		adapter = teamListAdapter;
	}

}
