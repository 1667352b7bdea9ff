package cn.gartador.more;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import cn.valvara.gartador.R;

/**
 * ctgActivity's member picker: department headers ("{部门}") and checkable members of listItems.
 */
final class ReminderMemberAdapter extends BaseAdapter {
	final ctgActivity activity;
	private MemberViewHolder holder;

	ReminderMemberAdapter(ctgActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.listItems.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(activity).inflate(R.layout.fmemlist_item_back, null);
			holder = new MemberViewHolder();
			holder.rowLayout = (RelativeLayout) view.findViewById(R.id.team_list_lay);
			holder.nameText = (TextView) view.findViewById(R.id.team_list_text);
			holder.checkBox = (ImageView) view.findViewById(R.id.fmem_item_cb);
			view.setTag(holder);
		} else {
			holder = (MemberViewHolder) view.getTag();
		}
		String item = (String) activity.listItems.get(position);
		if (item.indexOf("{部门}") != -1) {
			holder.rowLayout.setBackgroundResource(R.drawable.unsel);
			holder.checkBox.setVisibility(View.GONE);
			holder.nameText.setTextSize(22);
			holder.nameText.setText(item.substring(0, item.indexOf("{")));
		} else {
			holder.nameText.setTextSize(18);
			holder.rowLayout.setBackgroundResource(R.drawable.health_listbg);
			holder.checkBox.setVisibility(View.VISIBLE);
			holder.nameText.setText(item.substring(12, item.indexOf(")[")));
			if (activity.teamEntries.contains(item.substring(0, 11) + "(" + item.substring(12, item.indexOf("-")) + ")")) {
				holder.checkBox.setBackgroundResource(R.drawable.checked);
			} else {
				holder.checkBox.setBackgroundResource(R.drawable.nocheck);
			}
		}
		return view;
	}
}
