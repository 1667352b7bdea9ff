/*
 * Feeds a grid with one ImageView per entry of the activity's avatarIds array. A grid position is
 * the index into that array, and IconPickerItemClickListener relies on this when it stores the
 * picked position.
 */
package cn.valvara.gartador.main;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

// Referenced classes of package cn.valvara.gartador.main:
//            TeamActivity

public final class IconGridAdapter extends BaseAdapter
{

     final TeamActivity activity;
    private Context context;

    public IconGridAdapter(TeamActivity activity, Context context)
    {
        super();
        this.activity = activity;
        this.context = context;
    }

    public final int getCount()
    {
        return this.activity.avatarIds.length;
    }

    /**
     * Item and id are both just the position. Callers map a position to a drawable through
     * avatarIds themselves.
     */
    public final Object getItem(int position)
    {
        return Integer.valueOf(position);
    }

    public final long getItemId(int position)
    {
        return (long)position;
    }

    public final View getView(int position, View view, ViewGroup parent)
    {
        ImageView imageview;
        // A view is built only when none is recycled. A reused view keeps its 85 by 85 pixel size
        // and 8 pixel padding, and only its image is replaced.
        if(view == null)
        {
            imageview = new ImageView(context);
            imageview.setLayoutParams(new AbsListView.LayoutParams(85, 85));
            imageview.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
            imageview.setPadding(8, 8, 8, 8);
        } else
        {
            imageview = (ImageView)view;
        }
        imageview.setImageResource(this.activity.avatarIds[position]);
        return imageview;
    }
}
