/*
 * Adapter that lists shsendActivity.typeList as rows inflated from teamlist_item_back. It uses
 * TeamListHolder as the view tag, so recycled rows skip findViewById.
 */
package cn.gartador.more;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.valvara.gartador.R;

final class TeamListAdapter extends BaseAdapter {
	final shsendActivity activity;

	TeamListAdapter(shsendActivity sendActivity) {
		activity = sendActivity;
	}

	@Override
	public final int getCount() {
		return this.activity.typeList.size();
	}

	@Override
	public final Object getItem(int position) {
		// Returns the position, not the list entry. Callers that want the text read typeList
		// directly, as TypeItemClickListener does.
		return Integer.valueOf(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView,
			ViewGroup parent) {
		TeamListHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater
					.from(
							this.activity
									.getApplicationContext())
					.inflate(R.layout.teamlist_item_back, null);
			holder = new TeamListHolder(this);
			holder.nameText = ((TextView) convertView
					.findViewById(R.id.team_list_text));
			convertView.setTag(holder);
		} else {
			holder = (TeamListHolder) convertView.getTag();
		}
		// The entry is cast to CharSequence, so typeList must hold text values or this line throws
		// ClassCastException.
		holder.nameText
				.setText((CharSequence) this.activity.typeList
						.get(position));
		return convertView;
	}
}
