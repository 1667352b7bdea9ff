package cn.gartador.more;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.valvara.gartador.R;

/**
 * One cell per entry of activity.tagIcons. getItem and getItemId return the position, not the
 * resource id.
 */
public final class GalleryAdapter extends BaseAdapter
{
	final tgActivity	activity;

	public GalleryAdapter( tgActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public int getCount()
	{
		return activity.tagIcons.length;
	}

	@Override
	public Object getItem( int arg0 )
	{
		return arg0;
	}

	@Override
	public long getItemId( int arg0 )
	{
		return arg0;
	}

	@Override
	public View getView( final int arg0, View arg1, ViewGroup arg2 )
	{
		// The holder is local here, unlike the other adapters, so no binding state outlives this
		// call.
		GalleryViewHolder holder;
		if (arg1 == null)
		{
			arg1 = LayoutInflater.from(
					activity.getApplicationContext() ).inflate( R.layout.tggv_item, null );
			holder = new GalleryViewHolder();
			holder.imageView = (ImageView) arg1.findViewById( R.id.tggv_img );
			arg1.setTag( holder );
		} else
		{
			holder = (GalleryViewHolder) arg1.getTag();
		}

		holder.imageView.setImageResource( activity.tagIcons[arg0 ] );

		return arg1;
	}

}
