/*
 * Supplies the popup rows for TeamStyleActivity's records list of chat messages. Each row reuses a
 * NotifyItemHolder from its tag and shows a summary chosen by the message's time code, built from
 * its nick, content and type count. Each row also gets a fresh NotifyItemClickListener bound to
 * its position, so a tap acts on the record shown.
 */
package cn.valvara.gartador.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.gartador.chat.ChatMessage;
import cn.valvara.gartador.R;
import cn.valvara.gartador.util.StringSlices;

final class NotifyListAdapter extends BaseAdapter {
	
	final TeamStyleActivity activity;
	private Context context;

	/**
	 * One shared holder field that every getView call overwrites; it is only meaningful within a
	 * single call.
	 */
	private NotifyItemHolder holder;

	public NotifyListAdapter(TeamStyleActivity _activity, Context context) {
		this.activity = _activity;
		this.context = context;
	}

	@Override
	public int getCount() {
		return activity.records.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the ChatMessage; callers needing the record read
		// activity.records.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new NotifyItemHolder(activity);

			convertView = LayoutInflater.from(context)
					.inflate(R.layout.pop_item, null);
			holder.layout = (RelativeLayout) convertView
					.findViewById(R.id.con_lay);
			holder.text = (TextView) convertView.findViewById(R.id.con_msg);
			convertView.setTag(holder);
		} else {
			holder = (NotifyItemHolder) convertView.getTag();
		}

		ChatMessage chatMessage = (ChatMessage) activity.records.get(position);

		String str = chatMessage.getTime();

		// type is shown as the message count in every summary except code 7.
		if (str.equals("1")) {
			holder.text.setText(chatMessage.getNick() + "来了"
					+ chatMessage.getType() + "条信息");
		} else if (str.equals("2")) {
			// Code 2 takes the name from content index 12 up to the first ")", the same slice the
			// click listener uses, so the content must have that shape.
			holder.text.setText(chatMessage.getNick() + "的"
					+ chatMessage.getContent().substring(12, chatMessage.getContent().indexOf(")"))
					+ "来了" + chatMessage.getType() + "条信息");
		} else if (str.equals("3")) {

			// For code 3 content containing 会议组, the text before it plus 会议组 is shown as the
			// group; if that leaves only 会议组, the full content is shown instead.
			if (chatMessage.getContent().indexOf("会议组") != -1) {
				String groupName = StringSlices.substringBefore(
						chatMessage.getContent(), "会议组");
				groupName = groupName + "会议组";
				if (groupName.equals("会议组")) {
					holder.text.setText(chatMessage.getNick() + "的"
							+ chatMessage.getContent() + " [组] " + "来了"
							+ chatMessage.getType() + "条信息");
				} else {
					holder.text.setText(chatMessage.getNick() + "的" + groupName
							+ " [组] " + "来了" + chatMessage.getType()
							+ "条信息");
				}
			} else {
				holder.text.setText(chatMessage.getNick() + "的"
						+ chatMessage.getContent() + " [组] " + "来了"
						+ chatMessage.getType() + "条信息");
			}

		} else if (str.equals("4")) {

			holder.text.setText("[客服信息]来了" + chatMessage.getType() + "条信息");
		} else if (str.equals("5")) {
			holder.text.setText("[公告信息]来了" + chatMessage.getType() + "条公告信息");
		} else if (str.equals("6")) {
			holder.text.setText("[商聊信息]"
					+ chatMessage.getContent().substring(12,
							chatMessage.getContent().indexOf(")"))
					+ "来了" + chatMessage.getType() + "条信息");
		} else if (str.equals("7")) {
			// Code 7 shows only the detail title; unknown codes set no text, so a recycled row
			// keeps its old summary.
			holder.text.setText("[流程通知]" + chatMessage.getDetail().getTitle());
		}

		// Each bind replaces the row's listener, so a recycled view never keeps the position of
		// the record it showed before.
		holder.layout.setOnClickListener(new NotifyItemClickListener(this,
				position));
		return convertView;
	}
}
