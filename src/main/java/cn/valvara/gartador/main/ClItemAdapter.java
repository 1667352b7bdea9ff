/*
 * Turns the owning CLActivity's customers list into rows built from the cl_item layout. Each
 * customer is one "~~"-separated string, and getView splits it on every call to fill the row.
 * Fields 0, 1, 2, 4 and 6 go to the name, phone, time, company and level views. Each row's
 * TextViews are looked up once, when the row is first inflated, and kept in a ClItemHolder stored
 * as the view's tag, so a recycled row reuses them.
 */
package cn.valvara.gartador.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.valvara.gartador.R;

final class ClItemAdapter extends BaseAdapter {

	final CLActivity owner;

	@Override
	public final int getCount() {
        return owner.customers.size();
	}

	@Override
	public final Object getItem(int position) {
        return owner.customers.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The id is just the position, so it does not follow an item when the customers list is
		// reordered or changed.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
            ClItemHolder clitemholder;
            if (convertView == null) {
                convertView = LayoutInflater.from(
                                owner.getApplicationContext()).inflate(R.layout.cl_item,
                                null);
                clitemholder = new ClItemHolder(this);
                clitemholder.nameView = (TextView) convertView
                                .findViewById(R.id.cl_item_name);
                clitemholder.levelView = (TextView) convertView
                                .findViewById(R.id.cl_item_lv);
                clitemholder.phoneView = (TextView) convertView
                                .findViewById(R.id.cl_item_phone);
                clitemholder.companyView = (TextView) convertView
                                .findViewById(R.id.cl_item_com);
                clitemholder.timeView = (TextView) convertView
                                .findViewById(R.id.cl_item_time);
                convertView.setTag(clitemholder);
        } else {
                clitemholder = (ClItemHolder) convertView.getTag();
        }
        // The -1 limit keeps trailing empty fields, so "A~~B~~C~~~~D~~~~" still yields seven
        // fields (A, B, C, "", D, "", "") and gs[6] is "". Any record with fewer than seven fields
        // throws ArrayIndexOutOfBoundsException at gs[6].
        String gs[] = owner.customers.get(position).split("~~", -1);
        clitemholder.nameView.setText(gs[0]);
        clitemholder.levelView.setText(gs[6]);
        clitemholder.phoneView.setText(gs[1]);
        clitemholder.companyView.setText(gs[4]);
        clitemholder.timeView.setText(gs[2]);
        return convertView;
	}

	ClItemAdapter(CLActivity activity) {
		this(activity, (byte) 0);
	}

	private ClItemAdapter(CLActivity activity, byte byte0) {

		super();
		owner = activity;
	}
}
