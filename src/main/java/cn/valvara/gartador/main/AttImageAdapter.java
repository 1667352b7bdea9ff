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

  public final Object getItem(int paramInt)
  {
    // The item is just its position, boxed.
    return Integer.valueOf(paramInt);
  }

  public final long getItemId(int paramInt)
  {
    return paramInt;
  }

  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    ImageViewHolder localImageViewHolder;
    // Recycled rows reuse the holder stored in the tag instead of repeating findViewById.
    if (paramView == null)
    {
      paramView = LayoutInflater.from(this.owner.getApplicationContext()).inflate(R.layout.att_item, null);
      localImageViewHolder = new ImageViewHolder(this);
      localImageViewHolder.icon = ((ImageView)paramView.findViewById(R.id.att_item_img));
      paramView.setTag(localImageViewHolder);
    }
    else
    {
      localImageViewHolder = (ImageViewHolder)paramView.getTag();
    }
    localImageViewHolder.icon.setImageResource(this.owner.statusIcons[paramInt]);
    return paramView;
  }
}
