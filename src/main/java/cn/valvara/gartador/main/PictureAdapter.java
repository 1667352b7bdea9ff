/*
 * Grid adapter that shows each entry of SelfActivity.avatarIcons as a cropped 85-by-85 pixel
 * image; getItem and getItemId both return the position.
 */
package cn.valvara.gartador.main;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

public final class PictureAdapter extends android.widget.BaseAdapter {
    final SelfActivity activity;

	public PictureAdapter(SelfActivity activity, Context c) {
		super();
        this.activity = activity;
        context = c;
	}

	public final int getCount() {
		return activity.avatarIcons.length;
	}

	public final Object getItem(int position) {
		return position;
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		ImageView i;

		// Only new ImageViews get the size, crop and 8-pixel padding; recycled views already have
		// them and only get their image swapped.
		if (convertView == null) {
			i = new ImageView(context);
			i.setLayoutParams(new AbsListView.LayoutParams(85, 85));
			i.setScaleType(ImageView.ScaleType.CENTER_CROP);
			i.setPadding(8, 8, 8, 8);
		} else {
			i = (ImageView) convertView;
		}

		i.setImageResource(activity.avatarIcons[position]);
		return i;
	}

	/**
	 * Used only to construct new ImageViews.
	 */
	private Context context;
}
