/*
 * Caches the text view of one teamlist_item_back row for TeamListAdapter.
 */
package cn.gartador.more;

import android.widget.TextView;

final class TeamListHolder {
	final TeamListAdapter adapter;
	TextView nameText;

	TeamListHolder(TeamListAdapter teamListAdapter) {
		adapter = teamListAdapter;
	}
}
