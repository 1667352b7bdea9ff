/*
 * Adapter that lists activity.codeList as name rows, each with a head image picked at random from
 * activity.departIcons; views are inflated once and reused through a TeamListHolder tag.
 */
package cn.valvara.gartador.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valvara.gartador.R;

final class TeamListAdapter extends BaseAdapter {

	final salesActivity activity;

	TeamListAdapter(salesActivity salesactivity) {
		super();
		activity = salesactivity;
	}

	@Override
	public final int getCount() {
		return activity.codeList.length;
	}

	@Override
	public final Object getItem(int position) {
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		TeamListHolder teamListHolder;
		if (view == null) {
			teamListHolder = new TeamListHolder(this);
			view = LayoutInflater.from(activity).inflate(
					R.layout.teamlist_item, null);
			teamListHolder.nameText = (TextView) view
					.findViewById(R.id.team_list_text);
			teamListHolder.headImage = (ImageView) view
					.findViewById(R.id.team_list_img);
			view.setTag(teamListHolder);
		} else {
			teamListHolder = (TeamListHolder) view.getTag();
		}

		teamListHolder.nameText.setText(activity.codeList[position]);
		try {
			// A new random icon is picked on every bind, so a row's image can change as the list
			// scrolls or redraws; Math.random() is below 1, which keeps the index under the array
			// length. departIcons must be nonempty, since the fallback also reads index 0.
			teamListHolder.headImage
					.setImageResource(activity.departIcons[(int) (Math.random() * activity.departIcons.length)]);
		} catch (Exception e) {
			teamListHolder.headImage
					.setImageResource(activity.departIcons[0]);
		}
		return view;
	}

}
