/*
 * Backs the emoticon grid with one cell per entry in the activity's tagIcons array. Each cell is
 * an ImageView that shows that icon over the tg_face background. Item and id are just the
 * position, so click handlers look the icon up in tagIcons themselves.
 */
package cn.gartador.more;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.valvara.gartador.R;

/**
 * 表情的adapter
 */
public final class FaceGridAdapter extends BaseAdapter {

	final tgActivity activity;
	private Context context;
	LayoutInflater inflater;

	public FaceGridAdapter(tgActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public final int getCount() {
		return this.activity.tagIcons.length;
	}

	@Override
	public final Object getItem(int position) {
		return Integer.valueOf(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		Object imageView;
		if (view == null) {
			// A new cell is 60×60 raw pixels with 5 pixels of padding on each side, which leaves a
			// 50×50 area for the centre-cropped icon.
			imageView = new ImageView(this.context);
			((ImageView) (imageView)).setLayoutParams(new AbsListView.LayoutParams(
					60, 60));
			((ImageView) (imageView)).setScaleType(ImageView.ScaleType.CENTER_CROP);
			((ImageView) (imageView)).setPadding(5, 5, 5, 5);
		} else {
			// A recycled cell keeps its size and padding; only the image and background are set
			// again below.
			imageView = (ImageView) view;
		}
		((ImageView) (imageView)).setImageResource(this.activity.tagIcons[position]);
		((ImageView) (imageView)).setBackgroundResource(R.drawable.tg_face);
		return ((View) (imageView));
	}
}
