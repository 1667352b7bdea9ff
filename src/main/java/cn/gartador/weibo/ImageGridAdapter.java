/*
 * Feeds the upload activity's imageResIds array into a grid as fixed-size ImageViews. The count
 * and each image are read from that array on every call and are not copied, so the grid reflects
 * the array's state whenever it redraws. Items and ids are only positions, so click handlers must
 * index imageResIds themselves.
 */
package cn.gartador.weibo;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public final class ImageGridAdapter
  extends BaseAdapter
{
  final wyuploadActivity activity;
  LayoutInflater inflater;
  private Context context;

  public ImageGridAdapter(wyuploadActivity activity, Context context)
  {
    this.activity = activity;
    this.context = context;
    this.inflater = LayoutInflater.from(this.context);
  }

  @Override
  public final int getCount() {
    return this.activity.imageResIds.length;
  }

  @Override
  public final Object getItem(int i) {
    // Returns the boxed position, not the resource id; for example, position 3 gives 3 even though
    // the cell shows imageResIds[3].
    return Integer.valueOf(i);
  }

  @Override
  public final long getItemId(int i) {
    return i;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    Object imageView;
    // New cells get a 60x60 pixel size, center crop, a grey background and 5-pixel padding.
    // Recycled views keep those settings, so only their image is reset below.
    if (convertView == null)
    {
      imageView = new ImageView(this.context);
      ((ImageView)imageView).setLayoutParams(new AbsListView.LayoutParams(
        60, 60));

      ((ImageView)imageView).setScaleType(ImageView.ScaleType.CENTER_CROP);
      ((ImageView)imageView).setBackgroundColor(Color.rgb(214, 211, 214));
      ((ImageView)imageView).setPadding(5, 5, 5, 5);
    }
    else
    {
      imageView = (ImageView)convertView;
    }

    ((ImageView)imageView).setImageResource(this.activity.imageResIds[position]);

    return (View)imageView;
  }
}
