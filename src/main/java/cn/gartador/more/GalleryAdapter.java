/*
 * Adapter that shows one icon per entry of the activity's tagIcons array, so the count follows
 * that array's length and each row's image is tagIcons[position].
 */
package cn.gartador.more;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.valvara.gartador.R;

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
	public Object getItem( int position )
	{
		// Returns the position itself rather than an icon, so callers get an Integer equal to the
		// index.
		return position;
	}

	@Override
	public long getItemId( int position )
	{
		return position;
	}

	@Override
	public View getView( final int position, View convertView, ViewGroup parent )
	{
		GalleryViewHolder holder;
		// Inflates the row only when no recycled view is given, and keeps its ImageView in a
		// tagged holder so reuse skips findViewById.
		if (convertView == null)
		{
			convertView = LayoutInflater.from(
					activity.getApplicationContext() ).inflate( R.layout.tggv_item, null );
			holder = new GalleryViewHolder();
			holder.imageView = (ImageView) convertView.findViewById( R.id.tggv_img );
			convertView.setTag( holder );
		} else
		{
			holder = (GalleryViewHolder) convertView.getTag();
		}

		holder.imageView.setImageResource( activity.tagIcons[position ] );

		return convertView;
	}

}
