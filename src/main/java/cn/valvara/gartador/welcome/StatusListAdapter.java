/*
 * Shows one status row per element of activity.items and turns each status string into a line of
 * text. Row views are recycled through the StatusViewHolder kept in each view's tag. The switch in
 * getView handles positions 0 and 1 only, labelled as data 1 and data 2.
 */
package cn.valvara.gartador.welcome;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.valvara.gartador.R;

/**
 * 列表状态适配器.<br/>
 */
final class StatusListAdapter extends BaseAdapter {
	final CustomActivity activity;

	StatusListAdapter(final CustomActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		return activity.items.size();
	}

	@Override
	public final Object getItem(final int position) {
		// Returns the position rather than the status string.
		return position;
	}

	@Override
	public final long getItemId(final int position) {
		return position;
	}

	@Override
	public final View getView(final int position, final View convertView,
			final ViewGroup parent) {
		View v;
		StatusViewHolder holder;

		if (convertView == null) {
			holder = new StatusViewHolder(this);

			final LayoutInflater inflater = LayoutInflater.from(activity);
			v = inflater.inflate(R.layout.customlist_back, null);

			holder.label = (TextView) v.findViewById(R.id.team_list_text);

			v.setTag(holder);
		} else {
			v = convertView;
			holder = (StatusViewHolder) v.getTag();
		}

		// Each status maps to text: "ERROR" gives the failed text, "OK" gives the completed text,
		// and any other string gives the in-progress text. For example, if items.get(1) is "OK",
		// row 1 reads as completed for data 2.
		switch (position) {
		case 0:
			if (activity.items.get(0).equals("ERROR")) {
				holder.label.setText("数据1.........获取失败");
			} else {
				if (activity.items.get(0).equals("OK")) {
					holder.label.setText("数据1.........获取完成");
				} else {
					holder.label.setText("数据1.........获取中    ");
				}
			}
			break;
		case 1:
			if (activity.items.get(1).equals("ERROR")) {
				holder.label.setText("数据2.........获取失败");
			} else {
				if (activity.items.get(1).equals("OK")) {
					holder.label.setText("数据2.........获取完成");
				} else {
					holder.label.setText("数据2.........获取中    ");
				}
			}
			break;

		}

		return v;
	}
}
