/*
 * Lists DemoActivity.teamNames, one row per name, each with a department icon picked at random
 * from departIcons. Rows reuse a TeamItemHolder kept in the view's tag.
 */
package cn.valvara.gartador.welcome;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valvara.gartador.R;

/**
 * 列表数据配置
 * 
 */

final class TeamListAdapter extends BaseAdapter{
	final DemoActivity activity;

	TeamListAdapter(DemoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		return activity.teamNames.length;
	}

	@Override
	public final Object getItem(int position) {
		// Returns the position itself, not the team name.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		TeamItemHolder holder = null;
		// 会执行多次
		if (convertView == null) {
			holder = new TeamItemHolder(this);
			convertView = LayoutInflater.from(activity).inflate(R.layout.teamlist_item, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.team_list_text);
			holder.imageView = (ImageView) convertView.findViewById(R.id.team_list_img);
			convertView.setTag(holder);
		} else {
			holder = (TeamItemHolder) convertView.getTag();
		}
		holder.titleView.setText(activity.teamNames[position]);
		try {
			// The icon is picked again each time a row is bound, including recycled rows; e.g.
			// with 4 icons, Math.random() times 4 cast to int gives 0 to 3.
			holder.imageView.setImageResource(activity.departIcons[(int) (Math.random() * activity.departIcons.length)]);
		} catch (Exception e) {
			// The first icon is the fallback when the random pick throws.
			holder.imageView.setImageResource(activity.departIcons[0]);
		}
		return convertView;
	}
}
