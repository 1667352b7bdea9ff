/*
 * Adapter for the member-picking list: one row per displayList string, with rows recycled through
 * a tagged TeamListViewHolder2. Entries containing "{部门}" render as department headers and all
 * others as members; the checkbox stays hidden in both cases.
 */
package cn.gartador.more;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valvara.gartador.R;

final class TeamListAdapter5 extends BaseAdapter {

	final cofflinefileActivity activity;

	TeamListAdapter5(cofflinefileActivity activity) { this.activity = activity; }

	@Override
	public final int getCount() {
		return activity.displayList.size();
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
	public final View getView(int position, View convertView, ViewGroup parent) {
		TeamListViewHolder2 tmpHolder = null;

		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.fmemlist_item_back, null);
			tmpHolder = new TeamListViewHolder2(this);
			tmpHolder.layout = (RelativeLayout) convertView
					.findViewById(R.id.team_list_lay);
			tmpHolder.nameText = (TextView) convertView
					.findViewById(R.id.team_list_text);
			tmpHolder.checkBox = (ImageView) convertView
					.findViewById(R.id.fmem_item_cb);
			convertView.setTag(tmpHolder);
		} else {
			tmpHolder = (TeamListViewHolder2) convertView.getTag();
		}
		String listName = (String) activity.displayList.get(position);
		// Headers show the text before the first "{", at 22 sp on the unsel background; for
		// example "销售{部门}" shows "销售".
		if (listName.indexOf("{部门}") != -1) {
			tmpHolder.layout.setBackgroundResource(R.drawable.unsel);
			tmpHolder.checkBox.setVisibility(View.GONE);
			tmpHolder.nameText.setTextSize(22.0f);
			tmpHolder.nameText.setText(listName.substring(0, listName
			    .indexOf("{")));
		} else {
			tmpHolder.nameText.setTextSize(18.0f);
			tmpHolder.layout.setBackgroundResource(R.drawable.health_listbg);
			tmpHolder.checkBox.setVisibility(View.GONE);
			// Members show the text from index 12 up to the first ")[", at 18 sp; a string without
			// ")[" after index 12 throws here.
			tmpHolder.nameText.setText(listName.substring(12, listName
			    .indexOf(")[")));
		}
		return convertView;
	}
}
