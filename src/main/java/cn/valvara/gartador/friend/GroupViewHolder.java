/*
 * Caches the icon and name views of one category row for reuse by GroupListAdapter.
 */
package cn.valvara.gartador.friend;

import android.widget.ImageView;
import android.widget.TextView;

final class GroupViewHolder {
	GroupViewHolder(GroupListAdapter groupListAdapter) {
		adapter = groupListAdapter;
	}
	final GroupListAdapter adapter;
	ImageView icon;
	TextView  nameView;
}
