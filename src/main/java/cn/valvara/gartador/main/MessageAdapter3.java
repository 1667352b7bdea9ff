/*
 * Adapts questFetchActivity.cachedQuests for a list, rendering each ChatMessage as a one-line
 * notice whose wording is chosen by the code in the message's time field. Rows reuse pop_item
 * views through a ViewHolder4 kept as the view tag. Each row's layout gets a
 * MessageItemClickListener3 for its position, which opens the matching screen and removes the
 * entry. getItem returns the position rather than the message.
 */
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

final class MessageAdapter3 extends BaseAdapter
{
	private ViewHolder4 holder;
	private Context context;

	public MessageAdapter3(final questFetchActivity activity, Context context)
	{
		this.activity = activity;
		this.context = context;
	}

	public final int getCount()
	{
		// The count reads the activity's list directly; this adapter keeps no copy of it.
		return activity.cachedQuests.size();
	}

	public final Object getItem(int position)
	{
		return position;
	}

	public final long getItemId(int position)
	{
		return position;
	}

	final questFetchActivity activity;

	public final View getView(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			holder = new ViewHolder4(activity);
			convertView = LayoutInflater.from(context).inflate(R.layout.pop_item, null);
			holder.layout = (RelativeLayout)convertView.findViewById(R.id.con_lay);

			holder.message = (TextView)convertView.findViewById(R.id.con_msg);

			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder4)convertView.getTag();
		}

		// A time value outside 1 to 7 matches no branch, so a recycled row keeps whatever text it
		// showed before.
		ChatMessage msg = (ChatMessage) activity.cachedQuests.get(position);
		String time = msg.getTime();

		// 如果是用户
		if (time.equals("1"))
		{

			holder.message.setText(msg.getNick() + "来了" + msg.getType() + "条信息");

		}

		// 如果是团队讯息
		else if (time.equals("2"))
		{
			// The name is the content from index 12 up to the first ")", so "12345678901(Li)"
			// gives "Li". Content with no ")" makes indexOf return -1 and substring throw.
			holder.message.setText(msg.getNick() + "的" + msg.getContent().substring(12, msg.getContent().indexOf(")")) + "来了" + msg.getType() + "条信息");
		}
		// 如果是群组
		else if (time.equals("3"))
		{

			if (msg.getContent().indexOf("会议组") != -1)
			{
				// s is the result of StringSlices.substringBefore followed by the marker. When s
				// is only the marker, the whole content is shown instead.
				String s = StringSlices.substringBefore(msg.getContent(), "会议组") + "会议组";
				if (s.equals("会议组"))
				{
					holder.message.setText(msg.getNick() + "的" + msg.getContent() + " [组] 来了" + msg.getType() + "条信息");
				}
				else
				{
					holder.message.setText(msg.getNick() + "的" + s + " [组] 来了" + msg.getType() + "条信息");
				}
			}
			else
			{
				holder.message.setText(msg.getNick() + "的" + msg.getContent() + " [组] 来了" + msg.getType() + "条信息");
			}

		}
		// 客服信息
		else if (time.equals("4"))
		{
			holder.message.setText("[客服信息]" + "来了" + msg.getType() + "条信息");
		}
		// 如果是公告信息
		else if (time.equals("5"))
		{
			holder.message.setText("[公告信息]" + "来了" + msg.getType() + "条公告信息");
		}
		// 商聊信息
		else if (time.equals("6"))
		{
			holder.message.setText("[商聊信息]" + msg.getContent().substring(12, msg.getContent().indexOf(")")) + "来了" + msg.getType() + "条信息");
		}
		// 流程通知
		else if (time.equals("7"))
		{
			holder.message.setText("[流程通知]" + msg.getDetail().getTitle());
		}
		// A fresh listener is attached on every bind, so a recycled row always carries its current
		// position.
		holder.layout.setOnClickListener(new MessageItemClickListener3(this, position));
		return convertView;
	}
}
