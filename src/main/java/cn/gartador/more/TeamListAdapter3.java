/*
 * List adapter over the activity's teamNames, one row each, with a team icon and name.
 */
package cn.gartador.more;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valvara.gartador.R;

final class TeamListAdapter3 extends BaseAdapter {
	final AddTeamActivity activity;

	TeamListAdapter3(AddTeamActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// Row count follows teamNames.
		return activity.teamNames.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position; the name is read from teamNames directly.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TeamViewHolder holder;
		// Inflates the row and caches its views only when there is no row to recycle.
		if (convertView == null) {
			holder = new TeamViewHolder(this);
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.teamlist_item, null);
			holder.title = (TextView) convertView
					.findViewById(R.id.team_list_text);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.team_list_img);
			convertView.setTag(holder);
		} else {
			holder = (TeamViewHolder) convertView.getTag();
		}

		holder.title.setText((CharSequence) activity.teamNames.get(position));

		// The icon index is the team code parsed as an integer: code "3" shows itemIcons[3].
		try {
			holder.icon.setImageResource(activity.itemIcons[Integer
					.parseInt(activity.teamCodes[position])]);
		} catch (Exception e) {
			holder.icon.setImageResource(activity.itemIcons[0]);
		}

		return convertView;
	}
}
