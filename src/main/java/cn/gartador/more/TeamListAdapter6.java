/*
 * Supplies one row per entry of the activity's allTeams, showing the team name and an icon chosen
 * per row. Rows are inflated once and then reused through a TeamListViewHolder3 kept in the view's
 * tag.
 */
package cn.gartador.more;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valvara.gartador.R;

final class TeamListAdapter6 extends BaseAdapter {
	final offlinefileActivity activity;

	TeamListAdapter6(offlinefileActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return this.activity.allTeams.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the team entry.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TeamListViewHolder3 holder;
		if (convertView == null) {
			holder = new TeamListViewHolder3(this);
			// Inflated with a null parent, so the row is not attached here; the list attaches it.
			convertView = LayoutInflater.from(
					this.activity.getApplicationContext()).inflate(
					R.layout.teamlist_item, null);
			holder.title = (TextView) convertView
					.findViewById(R.id.team_list_text);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.team_list_img);
			convertView.setTag(holder);
		} else {
			holder = (TeamListViewHolder3) convertView.getTag();
		}
		holder.title.setText((String) this.activity.allTeams
				.get(position));
		// teamNameArray[position] is parsed as an index into iconIds; for example, "3" shows
		// iconIds[3]. A non-numeric entry, a short teamNameArray, or an out-of-range index falls
		// back to iconIds[0].
		try {
			holder.icon
					.setImageResource(this.activity.iconIds[Integer
							.parseInt(this.activity
									.teamNameArray[position])]);
		} catch (Exception e) {
			holder.icon
					.setImageResource(this.activity.iconIds[0]);
		}
		return convertView;
	}
}
