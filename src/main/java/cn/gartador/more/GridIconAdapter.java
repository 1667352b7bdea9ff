/*
 * Adapter for the icon grid, with one cell per entry of the activity's tabTitles array. Each cell
 * is inflated from sh_main_item3 and shows a fixed drawable chosen by its position. Cells are
 * recycled through a GridItemHolder kept as the view tag.
 */
package cn.gartador.more;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.valvara.gartador.R;

final class GridIconAdapter extends BaseAdapter {
	final shmainActivity activity;

	GridIconAdapter(shmainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		return activity.tabTitles.length;
	}

	@Override
	public final Object getItem(int position) {
		return activity.tabTitles[position];
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		GridItemHolder holder;
		if (convertView == null) {
			// With a null parent, the layout params of the item layout's root are not applied by
			// the parent view.
			convertView = LayoutInflater.from(activity.getApplicationContext())
					.inflate(R.layout.sh_main_item3, null);
			holder = new GridItemHolder(this);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.sh_gitem_iv);
			convertView.setTag(holder);
		} else {
			// A recycled view already carries its holder, so the lookups by id are skipped.
			holder = (GridItemHolder) convertView.getTag();
		}
		// Positions 0 to 2 map to the three gitem drawables. Any later position hides its image
		// view, so the view is made visible first for recycled cells.
		holder.imageView.setVisibility(ImageView.VISIBLE);
		switch (position) {
		case 0:
			holder.imageView.setImageResource(R.drawable.sh_gitem_1);
			break;
		case 1:
			holder.imageView.setImageResource(R.drawable.sh_gitem_2);
			break;
		case 2:
			holder.imageView.setImageResource(R.drawable.sh_gitem_3);
			break;
		default:
			holder.imageView.setVisibility(ImageView.GONE);
			break;
		}
		return convertView;
	}
}
