/*
 * Feeds the activity's msgList to the popup list, one row per ChatMessage. Each row gets a
 * one-line summary whose wording depends on the message kind. The kind code is read from getTime()
 * and the message count from getType(). Rows reuse inflated views through a MessageViewHolder3
 * kept in the view tag. Each bind attaches a fresh click listener for that row's position.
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

final class MessageAdapter3 extends BaseAdapter {
	private Context context;
	/**
	 * Reassigned on every getView call, so it only refers to the row currently being bound.
	 */
	private MessageViewHolder3 holder;
	final MoreActivity activity;

	public MessageAdapter3(MoreActivity moreActivity,
			Context context) {
		activity = moreActivity;
		this.context = context;
	}

	@Override
	public final int getCount() {
		return activity.msgList.size();
	}

	@Override
	public final Object getItem(int position) {
		// Returns the position, not the message; callers read msgList directly.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View view,
			ViewGroup parent) {
		if (view == null) {
			this.holder = new MessageViewHolder3(
					MessageAdapter3.this.activity);
			view = LayoutInflater.from(this.context).inflate(
					R.layout.pop_item, null);
			this.holder.container = ((RelativeLayout) view
					.findViewById(R.id.con_lay));
			this.holder.messageText = ((TextView) view
					.findViewById(R.id.con_msg));
			view.setTag(this.holder);
		} else {
			this.holder = ((MessageViewHolder3) view.getTag());
		}
		ChatMessage chatMessage = (ChatMessage) MessageAdapter3.this.activity.msgList
				.get(position);
		String kind = chatMessage.getTime();
		if (kind.equals("1")) {
			this.holder.messageText.setText(chatMessage.getNick()
					+ "来了" + chatMessage.getType() + "条信息");
		} else if (kind.equals("2")) {
			// Kinds 2 and 6 take the name from index 12 up to the first ')' in the content. For
			// content "xxxxxxxxxxx(abc)" that is substring(12, 15) = "abc".
			this.holder.messageText.setText(chatMessage.getNick()
					+ "的"
					+ chatMessage.getContent().substring(12,
							chatMessage.getContent().indexOf(")"))
					+ "来了" + chatMessage.getType() + "条信息");
		} else if (kind.equals("3")) {
			// For kind 3, when the content contains the marker 会议组, only the text up to and
			// including the marker is shown. If nothing comes before the marker, groupName is the
			// bare marker and the whole content is shown instead.
			if (chatMessage.getContent().indexOf("会议组") != -1) {
				String groupName = StringSlices.substringBefore(chatMessage
						.getContent(), "会议组") + "会议组";
				if (groupName.equals("会议组")) {
					this.holder.messageText.setText(chatMessage.getNick()
							+ "的" + chatMessage.getContent()
							+ " [组] 来了" + chatMessage.getType() + "条信息");
				} else {
					this.holder.messageText.setText(chatMessage.getNick()
							+ "的" + groupName + " [组] 来了"
							+ chatMessage.getType() + "条信息");
				}
			} else {
				this.holder.messageText.setText(chatMessage.getNick()
						+ "的" + chatMessage.getContent() + " [组] 来了"
						+ chatMessage.getType() + "条信息");
			}
		} else if (kind.equals("4")) {
			this.holder.messageText.setText("[客服信息]来了"
					+ chatMessage.getType() + "条信息");
		} else if (kind.equals("5")) {
			this.holder.messageText.setText("[公告信息]来了" + chatMessage.getType() + "条公告信息");
		} else if (kind.equals("6")) {
			this.holder.messageText.setText("[商聊信息]"
					+ chatMessage.getContent().substring(12,
							chatMessage.getContent().indexOf(")"))
					+ "来了" + chatMessage.getType() + "条信息");
		} else if (kind.equals("7")) {
			this.holder.messageText.setText("[流程通知]"
					+ chatMessage.getDetail().getTitle());
		}
		// A new listener per bind captures the current position, so a recycled view clicks through
		// to the row it now shows.
		this.holder.container
				.setOnClickListener(new MessageItemClickListener3(this,
						position));
		return view;
	}
}
