package cn.gartador.more;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.valvara.gartador.R;

/**
 * Lists the activity's typeList entries for the type dialog, one TextView per row.
 */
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
	public final Object getItem(int paramInt) {
		// Returns the position itself, not the entry. TypeItemClickListener reads typeList
		// directly.
		return Integer.valueOf(paramInt);
	}

	@Override
	public final long getItemId(int paramInt) {
		return paramInt;
	}

	@Override
	public final View getView(int paramInt, View paramView,
			ViewGroup paramViewGroup) {
		TeamListHolder localMenuAdapterHolder = null;
		// The view is inflated and its TextView looked up only for a fresh row. Recycled rows
		// reuse the holder from the tag.
		if (paramView == null) {
			paramView = LayoutInflater
					.from(
							this.activity
									.getApplicationContext())
					.inflate(R.layout.teamlist_item_back, null);
			localMenuAdapterHolder = new TeamListHolder(this);
			localMenuAdapterHolder.nameText = ((TextView) paramView
					.findViewById(R.id.team_list_text));
			paramView.setTag(localMenuAdapterHolder);
		} else {
			localMenuAdapterHolder = (TeamListHolder) paramView.getTag();
		}
		localMenuAdapterHolder.nameText
				.setText((CharSequence) this.activity.typeList
						.get(paramInt));
		return paramView;
	}
}
