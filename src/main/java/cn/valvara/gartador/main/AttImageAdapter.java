/*
 * Feeds a list or grid one image row per status name, inflating att_item rows and setting each
 * icon from the activity's statusIcons array by position. Rows are reused through an
 * ImageViewHolder kept in the view tag.
 */
package cn.valvara.gartador.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.valvara.gartador.R;

final class AttImageAdapter extends BaseAdapter
{
  final attActivity owner;

  AttImageAdapter(attActivity owner)
  {
    this.owner = owner;
  }

  public final int getCount()
  {
    // The count comes from statusNames but images come from statusIcons, so statusIcons must be at least as
    // long.
    return this.owner.statusNames.length;
  }

  public final Object getItem(int position)
  {
    // Returns the boxed position itself, not the icon resource.
    return Integer.valueOf(position);
  }

  public final long getItemId(int position)
  {
    return position;
  }

  public final View getView(int position, View convertView, ViewGroup parent)
  {
    ImageViewHolder holder;
    if (convertView == null)
    {
      convertView = LayoutInflater.from(this.owner.getApplicationContext()).inflate(R.layout.att_item, null);
      holder = new ImageViewHolder(this);
      holder.icon = ((ImageView)convertView.findViewById(R.id.att_item_img));
      // The holder rides in the tag so a recycled view skips findViewById; the icon is reset on
      // every call, so no old image survives reuse.
      convertView.setTag(holder);
    }
    else
    {
      holder = (ImageViewHolder)convertView.getTag();
    }
    holder.icon.setImageResource(this.owner.statusIcons[position]);
    return convertView;
  }
}
