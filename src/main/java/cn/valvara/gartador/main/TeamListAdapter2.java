/*
 * Lists the activity's achiFields strings, one row each, beside an icon taken from
 * activity.teamIcons. Rows reuse a TeamListHolder2 kept in the view tag. getItem and getItemId
 * both return the position, so callers index achiFields themselves.
 */
package cn.valvara.gartador.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valvara.gartador.R;

final class TeamListAdapter2 extends BaseAdapter {

	/**
	 * 外部方法的引用。
	 */
	private HRActivity activity;

	TeamListAdapter2(final HRActivity activity) {
		super();

		this.activity = activity;
	}

	// getCount()
	@Override
	public int getCount() {
		// The row count is the length of achiFields, read on each call.
		return activity.achiFields.length;
	}

	// getItem(int)
	@Override
	public Object getItem(int position) {
		return position;
	}

	// getItemId(int)
	@Override
	public long getItemId(int position) {
		return position;
	}

	// getView(int, View, ViewGroup)
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TeamListHolder2 holder = null;

		if (convertView == null) {
			holder = new TeamListHolder2(this);

			convertView = LayoutInflater.from(activity).inflate(
					R.layout.teamlist_item, null);
			holder.textView = (TextView) convertView
					.findViewById(R.id.team_list_text);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.team_list_img);
			convertView.setTag(holder);
		} else {
			holder = (TeamListHolder2) convertView.getTag();
		}

		holder.textView.setText(activity.achiFields[position]);
		try {
			// Math.random is below 1, so the index runs from 0 to length minus 1; with 3 icons,
			// 0.7 gives floor(2.1) = 2. A new icon is drawn on every getView call, so a row's icon
			// can change when it scrolls back into view.
			holder.imageView
					.setImageResource(activity.teamIcons[((int) Math
							.floor(Math.random() * activity.teamIcons.length))]);
		} catch (Exception e) { // 如果出现错误（图标资源不存在）
			// Falls back to the first icon when setting the random one throws.
			holder.imageView.setImageResource(activity.teamIcons[0]);
		}

		return convertView;
	}
}
