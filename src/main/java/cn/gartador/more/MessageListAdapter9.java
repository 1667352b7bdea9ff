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

/**
 * Shows one line per entry of cachedMessages. getTime() holds a kind code from "1" to "7".
 */
final class MessageListAdapter9 extends BaseAdapter {
	private MessageViewHolder6 holder;
	final hodgeActivity activity;
	private Context context;

	public MessageListAdapter9(hodgeActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public final int getCount() {
		return this.activity.cachedMessages.size();
	}

	@Override
	public final Object getItem(int position) {
		// Returns the position, not the message.
		return Integer.valueOf(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		// Rows are recycled, and the holder is kept on the view tag.
		if (view == null) {
			this.holder = new MessageViewHolder6(this.activity);
			view = LayoutInflater.from(this.context).inflate(
					R.layout.pop_item, null);
			this.holder.container = ((RelativeLayout) view
					.findViewById(R.id.con_lay));
			this.holder.messageText = ((TextView) view
					.findViewById(R.id.con_msg));
			view.setTag(this.holder);
		} else {
			this.holder = ((MessageViewHolder6) view.getTag());
		}
		ChatMessage message = (ChatMessage) this.activity.cachedMessages
				.get(position);
		String kind = message.getTime();
		// In these texts getType() is shown as the message count.
		if (kind.equals("1")) {
			this.holder.messageText.setText(new StringBuilder(String
					.valueOf(message.getNick())).append("来了").append(
					message.getType()).append("条信息").toString());
		} else if (kind.equals("2")) { // 个人信息来了
			// The name runs from index 12 up to the first ")", so "12345678901(abc)" gives "abc".
			// Without a ")", substring throws.
			this.holder.messageText
					.setText(new StringBuilder(String.valueOf(message
							.getNick()))
							.append("的")
							.append(message.getContent().substring(12,
									message.getContent().indexOf(")")))
							.append("来了").append(message.getType())
							.append("条信息").toString());
		} else if (kind.equals("3")) { // 会议信息
			if (message.getContent().indexOf("会议组") != -1) {
				String groupName = new StringBuilder(String.valueOf(StringSlices
						.substringBefore(message.getContent(),
								"会议组"))).append("会议组").toString();
				// When groupName is only the marker itself, the full content is shown instead.
				if (groupName.equals("会议组")) {
					holder.messageText.setText(new StringBuilder(
							String.valueOf(message.getNick()))
							.append("的")
							.append(message.getContent())
							.append(" [组] 来了").append(message.getType())
							.append("条信息").toString());
				} else {
					holder.messageText.setText(new StringBuilder(
							String.valueOf(message.getNick()))
							.append("的").append(groupName).append(" [组] 来了")
							.append(message.getType()).append("条信息").toString());
				}
			} else {
				holder.messageText
						.setText((new StringBuilder(String
								.valueOf(message.getNick())))
								.append("的")
								.append(message.getContent())
								.append(" [组] 来了")
								.append(message.getType()).append("条信息")
								.toString());
			}
		} else if (kind.equals("4")) {
			holder.messageText.setText("[客服信息]来了" + message.getType() + "条信息");
		} else if (kind.equals("5")) {
			holder.messageText.setText("[公告信息]来了" + message.getType()
					+ "条公告信息");
		} else if (kind.equals("6")) {
			holder.messageText.setText("[商聊信息]"
					+ message.getContent().substring(12,
							message.getContent().indexOf(")"))
					+ "来了" + message.getType() + "条信息");
		} else if (kind.equals("7")) {
			// Kind 7 reads the detail title, so getDetail() must be set.
			holder.messageText.setText("[流程通知]"
					+ message.getDetail().getTitle());
		}
		// A kind outside 1 to 7 leaves the recycled row's old text. The listener is replaced on
		// each bind so its position matches the current row.
		this.holder.container
				.setOnClickListener(new MessageItemClickListener7(this,
						position));
		return view;
	}
}
