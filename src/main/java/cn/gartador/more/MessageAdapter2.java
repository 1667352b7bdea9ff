/*
 * Adapter for the popup list of unread notices held in activity.cachedMessages. Each row's text is
 * built from a ChatMessage: getTime() carries a code "1" to "7" that picks the wording, getType()
 * supplies the count shown, and getNick(), getContent() or getDetail() fill in the source. Every
 * bind attaches a new MessageClickListener carrying that row's position, which opens the matching
 * screen.
 */
package cn.gartador.more;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valvara.gartador.R;
import cn.gartador.chat.ChatMessage;
import cn.valvara.gartador.util.StringSlices;

final class MessageAdapter2 extends BaseAdapter
{
	private MessageViewHolder2	viewHolder;
	final tgActivity			activity;
	private Context				context;

	public MessageAdapter2( tgActivity activity, Context context )
	{
		this.activity = activity;
		this.context = context;
	}

	@Override
	public int getCount()
	{
		return activity.cachedMessages.size();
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
	public View getView( final int position, View convertView, ViewGroup parent )
	{
		if (convertView == null)
		{
			viewHolder = new MessageViewHolder2( activity );
			convertView = LayoutInflater.from( context ).inflate( R.layout.pop_item, null );
			viewHolder.layout = (RelativeLayout) convertView.findViewById( R.id.con_lay );
			viewHolder.textView = (TextView) convertView.findViewById( R.id.con_msg );
			convertView.setTag( viewHolder );
		} else
		{
			viewHolder = (MessageViewHolder2) convertView.getTag();
		}

		ChatMessage tempMsg = activity.cachedMessages.get( position );
		String tempBody = tempMsg.getTime();
		// Any code outside "1" to "7" leaves the text from whatever row the recycled view last
		// showed.
		if (tempBody.equals( "1" ))
		{
			viewHolder.textView.setText( tempMsg.getNick() + "来了" + tempMsg.getType() + "条信息" );
		} else if (tempBody.equals( "2" ))
		{
			// Content is expected as an 11-character key, one character, then a name up to the
			// first ")", so "01234567890(abc)" shows "abc"; code "6" parses it the same way.
			viewHolder.textView.setText( tempMsg.getNick() + "的" + tempMsg.getContent().substring( 12, tempMsg.getContent().indexOf( ")" ) ) + "来了" + tempMsg.getType() + "条信息" );
		} else if (tempBody.equals( "3" ))
		{
			String resultStr = "";
			// Group notices shorten the content to the part ending in "会议组". If nothing comes
			// before that marker, resultStr is just the marker and the full content is shown
			// instead.
			if (tempMsg.getContent().indexOf( "会议组" ) != -1)
			{
				resultStr = StringSlices.substringBefore( tempMsg.getContent(), "会议组" ) + "会议组";
				if (resultStr.equals( "会议组" ))
					viewHolder.textView.setText( tempMsg.getNick() + "的" + tempMsg.getContent() + " [组] " + "来了" + tempMsg.getType() + "条信息" );
				else
					viewHolder.textView.setText( tempMsg.getNick() + "的" + resultStr + " [组] " + "来了" + tempMsg.getType() + "条信息" );
			} else
			{
				viewHolder.textView.setText( tempMsg.getNick() + "的" + tempMsg.getContent() + " [组] " + "来了" + tempMsg.getType() + "条信息" );
			}
		} else if (tempBody.equals( "4" ))
		{
			viewHolder.textView.setText( "[客服信息]" + "来了" + tempMsg.getType() + "条信息" );
		} else if (tempBody.equals( "5" ))
		{
			viewHolder.textView.setText( "[公告信息]" + "来了" + tempMsg.getType() + "条公告信息" );
		} else if (tempBody.equals( "6" ))
		{
			viewHolder.textView.setText( "[商聊信息]" + tempMsg.getContent().substring( 12, tempMsg.getContent().indexOf( ")" ) ) + "来了" + tempMsg.getType() + "条信息" );
		} else if (tempBody.equals( "7" ))
		{
			viewHolder.textView.setText( "[流程通知]" + tempMsg.getDetail().getTitle() );
		}

		// A fresh listener per bind keeps the click tied to the position this view now shows.
		View.OnClickListener onClickListener = new MessageClickListener(this, position );
		viewHolder.layout.setOnClickListener( onClickListener );
		return convertView;
	}

}
