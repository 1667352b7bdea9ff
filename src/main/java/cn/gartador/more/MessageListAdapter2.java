/*
 * Supplies the rows of the pending-message popup by reading activity.cacheList directly, so the
 * row count and content follow that list. Each row shows a one-line summary whose wording depends
 * on the message's getTime() tag, with getType() used as the message count. Each bind also
 * attaches a new click listener tied to the row's position.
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

final class MessageListAdapter2 extends BaseAdapter
{
	/**
	 * Holds the holder of whichever row was bound last, and is reassigned on every getView call.
	 */
	private MessageViewHolder5 holder;
	final OptionActivity activity;
	private Context context;

	public MessageListAdapter2(OptionActivity activity,Context context)
	{
		this.activity = activity;
		this.context = context;
	}

	@Override
	public final int getCount()
	{
		
		return activity.cacheList.size();
	}

	/**
	 * Returns the index itself, not the ChatMessage; both getView and the click listener read
	 * cacheList directly.
	 */
	@Override
	public final Object getItem(int position)
	{
		return position;
	}

	@Override
	public final long getItemId(int position)
	{
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		
		// Holder reuse: the view lookups run only when a row is inflated, and recycled rows take
		// the holder from their tag.
		if (convertView == null)
		{
			holder = new MessageViewHolder5(activity);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.pop_item, null);
			holder.messageLayout = (RelativeLayout) convertView
					.findViewById(R.id.con_lay);
			holder.messageText = (TextView) convertView
					.findViewById(R.id.con_msg);
			convertView.setTag(holder);
		} else
		{
			holder = (MessageViewHolder5) convertView.getTag();
		}
		ChatMessage chatMsg = (ChatMessage) activity.cacheList.get(position);
		String tag_s = chatMsg.getTime();
		if (tag_s.equals("1")) {
			
			holder.messageText.setText(chatMsg.getNick()+"来了"+chatMsg.getType()+"条信息");
		}else if (tag_s.equals("2")){
			
			
			
			// Uses the same content layout as the click listener, where the name runs from index
			// 12 up to the first ")".
			holder.messageText.setText(chatMsg.getNick()+"的"+chatMsg.getContent().substring(12,chatMsg.getContent().indexOf(")"))+"来了"+chatMsg.getType()+"条信息");
			
		}else if (tag_s.equals("3")){
			
			// When the content contains 会议组, the text is cut at that marker and the marker
			// re-appended; if that leaves only 会议组, the full content is shown, as in the no-marker
			// case.
			if (chatMsg.getContent().indexOf("会议组") != -1) {
				String rstr = StringSlices.substringBefore(chatMsg.getContent(), "会议组")+"会议组";
				if (rstr.equals("会议组")) {
					
					holder.messageText.setText(chatMsg.getNick()+"的"+chatMsg.getContent()+" [组] 来了"+chatMsg.getType()+"条信息");
				}else{
					holder.messageText.setText(chatMsg.getNick()+"的"+rstr+" [组] 来了"+chatMsg.getType()+"条信息");
				}
			}else{
				holder.messageText.setText(chatMsg.getNick()+"的"+chatMsg.getContent()+" [组] 来了"+chatMsg.getType()+"条信息");
			}
		}else if (tag_s.equals("4")){
			
			holder.messageText.setText("[客服信息]"+"来了"+chatMsg.getType()+"条信息");
		}else if(tag_s.equals("5")){
			
			holder.messageText.setText("[公告信息]"+"来了"+chatMsg.getType()+"条公告信息");
		}else if(tag_s.equals("6")){
			
			holder.messageText.setText("[商聊信息]"+chatMsg.getContent().substring(12,chatMsg.getContent().indexOf(")"))+"来了"+chatMsg.getType()+"条信息");
		}else if(tag_s.equals("7")){
			
			holder.messageText.setText("[流程通知]"+chatMsg.getDetail().getTitle());
		}
		
		// Set again on every bind so that a recycled row's listener uses its current position.
		holder.messageLayout
				.setOnClickListener(new MessageItemClickListener4(this,position));
		return convertView;
	}

}
