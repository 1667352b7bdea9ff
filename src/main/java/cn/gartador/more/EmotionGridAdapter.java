package cn.gartador.more;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import cn.valvara.gartador.R;

/**
 * The label icons (tabIcons) of ctgActivity's "选择表情" dialog, one ImageView each.
 */
final class EmotionGridAdapter extends BaseAdapter {
	final ctgActivity activity;
	private Context context;

	EmotionGridAdapter(ctgActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public final int getCount() {
		return this.activity.tabIcons.length;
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
		ImageView image;
		if (view == null) {
			image = new ImageView(this.context);
			image.setLayoutParams(new AbsListView.LayoutParams(60, 60));
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			image.setPadding(5, 5, 5, 5);
		} else {
			image = (ImageView) view;
		}
		image.setImageResource(this.activity.tabIcons[position]);
		image.setBackgroundResource(R.drawable.tg_face);
		return image;
	}
}
