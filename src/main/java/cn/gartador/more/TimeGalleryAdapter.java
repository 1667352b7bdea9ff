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
	public View getView( int arg0, View arg1, ViewGroup arg2 )
	{
		if (arg1 == null)
		{
			arg1 = LayoutInflater.from( activity ).inflate( R.layout.timegallery_item, null );

			// The holder lives in activity.memberSession and is overwritten on every bind. It is
			// valid only for the row being bound.
			activity.memberSession = new TimeGalleryViewHolder();
			activity.memberSession.titleText = (TextView) arg1.findViewById( R.id.tg_item_text2 );
			activity.memberSession.subText = (TextView) arg1.findViewById( R.id.tg_item_text4 );
			activity.memberSession.button = (Button) arg1.findViewById( R.id.tg_item_b1 );

			arg1.setTag( activity.memberSession );
		} else
		{
			activity.memberSession = (TimeGalleryViewHolder) arg1.getTag();
		}
		// Fields are separated by "$$" or "##", so "a$$b$$c" becomes ["a","b","c"]. Field 0 is the
		// id used for deletion, 1 the title, 2 the subtitle.
		String originalStr = activity.pendingList.get( arg0 ).replace( '$', '#' );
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

		activity.memberSession.button.setOnClickListener( new TimeGalleryClickListener(this, arg0 ) );

		return arg1;
	}

}
