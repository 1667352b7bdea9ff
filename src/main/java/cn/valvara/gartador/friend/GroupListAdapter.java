/*
 * Shows one row per entry of GRgetActivity.categories, labelled with the category name and a count
 * taken from the matching downloadList entry. Rows are reused through a GroupViewHolder stored as
 * the view tag, and the icon is chosen by row position.
 */
package cn.valvara.gartador.friend;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valvara.gartador.R;

final class GroupListAdapter extends BaseAdapter {

	GroupListAdapter(GRgetActivity activity) {
		this.activity = activity;
	}

	public final int getCount() {
		return activity.categories.length;
	}

	public final Object getItem(int position) {
		return activity.categories[position];
	}

	public final long getItemId(int position) {
		return (long) position;
	}
	
	
	public final View getView(int position, View convertView,
			android.view.ViewGroup parent) {
		GroupViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(
					this.activity.getApplicationContext())
					.inflate(R.layout.grget_item, null);
			holder = new GroupViewHolder(this);
			holder.icon = (ImageView) convertView.findViewById(R.id.grget_item_img);
			holder.nameView = (TextView) convertView.findViewById(R.id.grget_item_text);
			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}
		String groupList = "无";
		// When downloadList is set, it must hold an entry for every category position. When it is
		// null, every row counts 0.
		if(activity.downloadList != null) {
			groupList = (String) activity.downloadList.get(position);
			Log.d("gr", "内容:"+groupList);
		}
		// "无" or an empty entry counts 0. Otherwise the count is the number of "$$"-separated
		// parts, so "a$$b$$c" under category X shows "X(3)".
		if(!groupList.equals("无") && groupList.length()>0) {
			String[] temp = groupList.split("\\$\\$");
			holder.nameView.setText((new StringBuilder().append(activity.categories[position]).append("(").append(temp.length).append(")")).toString());
		}
		else {
			holder.nameView.setText((new StringBuilder().append(activity.categories[position]).append("(0)")).toString());
		}
		// Only positions 0 to 5 get an icon here. A reused row at a higher position keeps the icon
		// it had before.
		switch(position) {
			case 0:
				holder.icon.setImageResource(R.drawable.grget_img);
				break;
			case 1:
				holder.icon.setImageResource(R.drawable.grget_file);
				break;
			case 2:
				holder.icon.setImageResource(R.drawable.grget_video);
				break;
			case 3:
				holder.icon.setImageResource(R.drawable.grget_music);
				break;
			case 4:
				holder.icon.setImageResource(R.drawable.grget_other);
				break;
			case 5:
				holder.icon.setImageResource(R.drawable.grget_pro);
				break;
		}
		return convertView;
	}
	final GRgetActivity activity;
}
