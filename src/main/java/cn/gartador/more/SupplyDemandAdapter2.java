/*
 * Lists the activity's supply and demand entries from itemList, showing each title with an icon
 * chosen by its type. Rows are recycled through an ItemHolder kept as the view's tag.
 */
package cn.gartador.more;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valvara.gartador.R;
import cn.valvara.gartador.model.SupplyDemandItem;

final class SupplyDemandAdapter2 extends BaseAdapter {
	final shmaninfoActivity activity;

	SupplyDemandAdapter2(shmaninfoActivity owner) {
		super();
		activity = owner;
	}

	public final int getCount() {
		return activity.itemList.size();
	}

	/**
	 * Unlike getItemId, this returns the entry itself.
	 */
	public final Object getItem(int position) {
		return activity.itemList.get(position);
	}

	public final long getItemId(int position) {
		return (long) position;
	}

	public final View getView(int position, View view, ViewGroup parent) {
		ItemHolder itemHolder;
		// The holder is built once per inflated row, so views are looked up only for new rows.
		if (view == null) {
			view = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.sh_man_list2item, null);
			itemHolder = new ItemHolder(this);
			itemHolder.icon = (ImageView) view.findViewById(R.id.sh_man_item2_sd);
			itemHolder.label = (TextView) view.findViewById(R.id.sh_man_item2_text);
			view.setTag(itemHolder);
		} else {
			itemHolder = (ItemHolder) view.getTag();
		}

		SupplyDemandItem item = ((SupplyDemandItem) activity.itemList.get(position));
		// Types 1 and 3 use the supply icon and types 2 and 4 the demand icon; any other type sets
		// no background, so a recycled row keeps the icon from its earlier item.
		if (item.getType() == 1) {
			itemHolder.icon.setBackgroundResource(R.drawable.sh_supply);
		} else if (item.getType() == 2) {
			itemHolder.icon.setBackgroundResource(R.drawable.sh_demand);
		} else if (item.getType() == 3) {
			itemHolder.icon.setBackgroundResource(R.drawable.sh_supply);
		} else if (item.getType() == 4) {
			itemHolder.icon.setBackgroundResource(R.drawable.sh_demand);
		}

		itemHolder.label.setText((item.getTitle()));
		return view;
	}
}
