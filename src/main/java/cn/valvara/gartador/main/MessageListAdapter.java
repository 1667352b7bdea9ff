package cn.valvara.gartador.main;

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

/**
 * Lists activity.quests in the popup. The message's time field works as a kind code from "1" to
 * "7", and getType() is shown as the message count. Any other code leaves the recycled row's
 * previous text.
 */
final class MessageListAdapter extends BaseAdapter
{

	final questGlActivity activity;

	private ChatItemViewHolder holder;

	private Context context;

	public MessageListAdapter(questGlActivity questglactivity, Context context)
	{
		super();
		activity = questglactivity;
		this.context = context;
	}

	@Override
	public final int getCount()
	{
		return activity.quests.size();
	}

	@Override
	public final Object getItem(int position)
	{
		// Returns the position, not the message. Rows read activity.quests directly.
		return Integer.valueOf(position);
	}

        @Override
	public final long getItemId(int position)
	{
		return position;
	}

        @Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		// A new row stores its holder as the view tag, and a reused row reads it back. holder is a
		// field, so after binding it refers to the last row bound.
		if(convertView == null)
		{
			holder = new ChatItemViewHolder(activity);
			convertView =  LayoutInflater.from(context).inflate(
					R.layout.pop_item, null);
			holder.container = (RelativeLayout) convertView
					.findViewById(R.id.con_lay);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.con_msg);

			convertView.setTag(holder);
		} else
		{
			holder = (ChatItemViewHolder)convertView.getTag();
		}
		ChatMessage chatmessage = (ChatMessage)activity.quests.get(position);
		String s = chatmessage.getTime();
		if(s.equals("1"))
		{
			holder.titleView.setText((new StringBuilder(
					String.valueOf(chatmessage.getNick()))).append("来了").append(chatmessage.getType()).append("条信息").toString());
		} else
		if(s.equals("2"))
		{
			// The name is taken from index 12 up to the first ")". For example,
			// "0123456789abName)x" yields "Name". The content must have ")" at index 12 or later.
			holder.titleView.setText((new StringBuilder(
					String.valueOf(chatmessage.getNick()))).append("的").append(chatmessage.getContent().substring(12, chatmessage.getContent().indexOf(")"))).append("来了").append(chatmessage.getType()).append("条信息").toString());
		} else
		if(s.equals("3"))
		{
			if(chatmessage.getContent().indexOf("会议组") != -1)
			{
				String groupName = (new StringBuilder(String.valueOf(StringSlices.substringBefore(
						chatmessage.getContent(), "会议组")))).append("会议组").toString();
				// When the rebuilt prefix is only the group marker, the full content is shown
				// instead.
				if(groupName.equals("会议组"))
				{
					holder.titleView.setText((new StringBuilder(
							String.valueOf(chatmessage.getNick()))).append("的").append(chatmessage.getContent()).append(" [组] 来了").append(chatmessage.getType()).append("条信息").toString());
				} else
				{
					holder.titleView.setText((new StringBuilder(
							String.valueOf(chatmessage.getNick()))).append("的").append(groupName).append(" [组] 来了").append(chatmessage.getType()).append("条信息").toString());
				}
			} else
			{
				holder.titleView.setText((new StringBuilder(
						String.valueOf(chatmessage.getNick()))).append("的").append(chatmessage.getContent()).append(" [组] 来了").append(chatmessage.getType()).append("条信息").toString());
			}
		} else
		if(s.equals("4"))
		{
			holder.titleView.setText((new StringBuilder("[客服信息]来了")).append(chatmessage.getType()).append("条信息").toString());
		} else
		if(s.equals("5"))
		{
			holder.titleView.setText((new StringBuilder("[公告信息]来了")).append(chatmessage.getType()).append("条公告信息").toString());
		} else
		if(s.equals("6"))
		{
			// Uses the same index-12-to-")" slice as code "2", with the same precondition.
			holder.titleView.setText((new StringBuilder("[商聊信息]")).append(chatmessage.getContent().substring(12, chatmessage.getContent().indexOf(")"))).append("来了").append(chatmessage.getType()).append("条信息").toString());
		} else
		if(s.equals("7"))
		{
			holder.titleView.setText((new StringBuilder("[流程通知]")).append(chatmessage.getDetail().getTitle()).toString());
		}
		// A new listener carrying this position is set on every bind, so a recycled row never
		// keeps the position from its earlier use.
		holder.container.setOnClickListener(new ChatItemClickListener(this, position));
		return convertView;
	}
}
