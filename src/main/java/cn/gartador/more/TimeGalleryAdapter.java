/*
 * Adapter that shows each activity.pendingList entry as a row with a title, a subtitle and a
 * delete button. Fields are separated by pairs of '$' or '#', and the button starts the delete
 * chain for that row's position through a new TimeGalleryClickListener.
 */
package cn.gartador.more;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import cn.valvara.gartador.R;

final class TimeGalleryAdapter extends BaseAdapter
{
	final tgActivity	activity;

	TimeGalleryAdapter( tgActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public int getCount()
	{
		return activity.pendingList.size();
	}

	@Override
	public Object getItem( int position )
	{
		return position;
	}

	@Override
	public long getItemId( int position )
	{
		return position;
	}

	@Override
	public View getView( int position, View convertView, ViewGroup parent )
	{
		if (convertView == null)
		{
			convertView = LayoutInflater.from( activity ).inflate( R.layout.timegallery_item, null );

			// The holder goes through activity.memberSession, so after each bind that field refers
			// to the row just bound.
			activity.memberSession = new TimeGalleryViewHolder();
			activity.memberSession.titleText = (TextView) convertView.findViewById( R.id.tg_item_text2 );
			activity.memberSession.subText = (TextView) convertView.findViewById( R.id.tg_item_text4 );
			activity.memberSession.button = (Button) convertView.findViewById( R.id.tg_item_b1 );

			convertView.setTag( activity.memberSession );
		} else
		{
			activity.memberSession = (TimeGalleryViewHolder) convertView.getTag();
		}
		String originalStr = activity.pendingList.get( position ).replace( '$', '#' );
		// For "17$$Title$$Sub" the split gives ["17","Title","Sub"]; the id at index 0 is not
		// shown and is only used by DeleteItemThread.
		String tempStr[] = originalStr.split( "##" );
		try
		{
			// A missing field shows as empty text.
			activity.memberSession.titleText.setText( tempStr.length > 1 ? tempStr[1] : "" );
		} catch (Exception ex)
		{
		}

		try
		{
			activity.memberSession.subText.setText( tempStr.length > 2 ? tempStr[2] : "" );
		} catch (Exception ex)
		{
		}

		// A new listener on every bind keeps a recycled button tied to its current position.
		activity.memberSession.button.setOnClickListener( new TimeGalleryClickListener(this, position ) );

		return convertView;
	}

}
