/*
 * Grid adapter with one cell per entry of the ctgActivity's tabIcons array, each cell showing that
 * icon; the position serves as both the item and its id.
 */
package cn.gartador.more;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.valvara.gartador.R;

public final class ImageGridAdapter extends BaseAdapter {
	@Override
	public final int getCount() {
		return activity.tabIcons.length;
	}

	@Override
	final public Object getItem(int position) {
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		GridViewHolder holder;
		// A null convertView means there is no cell to recycle: tggv_item is inflated, its image
		// looked up once and kept in a GridViewHolder stored as the view's tag, which later reuses
		// read back.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity.getApplicationContext())
					.inflate(R.layout.tggv_item, null);
			holder = new GridViewHolder(this);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.tggv_img);
			convertView.setTag(holder);
		} else {
			holder = (GridViewHolder) convertView.getTag();
		}
		// Set on every call, because a recycled cell still shows the icon of the position it last
		// held.
		holder.imageView.setImageResource(activity.tabIcons[position]);
		return convertView;
	}

	final ctgActivity activity;

	public ImageGridAdapter(ctgActivity ctgActivity) {
		activity = ctgActivity;
	}
}
