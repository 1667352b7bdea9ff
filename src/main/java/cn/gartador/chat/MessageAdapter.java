/*
 * Fills the popup list of message notices from the activity's chatMessages. Each row's text
 * depends on the category code from getTime(), "1" to "7". The value from getType() is shown as
 * the number of messages. Each bound row gets a MessageClickListener2 for its position, which
 * opens the matching conversation.
 */
package cn.gartador.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valvara.gartador.R;
import cn.valvara.gartador.util.StringSlices;

final class MessageAdapter extends BaseAdapter {

	public int getCount() {
		return activity.chatMessages.size();
	}

	/**
	 * Returns the position itself, not the ChatMessage.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View v, ViewGroup p) {

		if (v == null) {
			holder = new MessageViewHolder(activity);
			v = LayoutInflater.from(context).inflate(
					R.layout.pop_item, null);

			holder.layout = (RelativeLayout) v.findViewById(R.id.con_lay);

			holder.text = (TextView) v.findViewById(R.id.con_msg);

			v.setTag(holder);
		} else {
			holder = (MessageViewHolder) v.getTag();
		}
		// The list is read live, so a removal by a click listener shows only after the adapter is
		// rebuilt or notified.
		ChatMessage m = activity.chatMessages.get(position);

		String type = m.getTime();

		// A code outside "1" to "7" sets no text, so a recycled row keeps its previous text.
		if (type.equals("1")) {
			holder.text.setText(m.getNick() + "来了" + m.getType() + "条信息");
		}

		else if (type.equals("2")) {
			// Content is expected as an 11-character number, one separator and the name up to ")".
			// For "12345678901(abc)", substring(12, 15) gives "abc".
			holder.text.setText(m.getNick() + "的"
					+ m.getContent().substring(12, m.getContent().indexOf(")"))
					+ "来了" + m.getType() + "条信息");
		}

		else if (type.equals("3")) {
			if (m.getContent().indexOf("会议组") != -1) {
				String s_dis_group = StringSlices.substringBefore(
						m.getContent(), "会议组")
						+ "会议组";
				// When nothing comes before the marker, the result is only the marker, so the
				// whole content is shown instead.
				if (s_dis_group.equals("会议组")) {
					holder.text.setText(m.getNick() + "的" + m.getContent()
							+ " [组] 来了" + m.getType() + "条信息");
				} else {
					holder.text.setText(m.getNick() + "的" + s_dis_group
							+ " [组] 来了" + m.getType() + "条信息");
				}
			} else {
				holder.text.setText(m.getNick() + "的" + m.getContent()
						+ " [组] 来了" + m.getType() + "条信息");
			}

		}

		else if (type.equals("4")) {

			holder.text.setText("[客服信息]来了" + m.getType() + "条信息");
		} else if (type.equals("5")) {

			holder.text.setText("[公告信息]来了" + m.getType() + "条公告信息");
		} else if (type.equals("6")) {

			holder.text.setText("[商聊信息]"
					+ m.getContent().substring(12, m.getContent().indexOf(")"))
					+ "来了" + m.getType() + "条信息");
		} else if (type.equals("7")) {

			holder.text.setText("[流程通知]" + m.getDetail().getTitle());

		}

		// A new listener is attached on every bind, so a recycled row always carries its current
		// position.
		holder.layout.setOnClickListener(new MessageClickListener2(this, position));

		return v;
	}

	private MessageViewHolder holder;

	public MessageAdapter(ChatActivity chatActivity, Context context) {
		super();
		activity = chatActivity;
		this.context = context;
	}

	final ChatActivity activity;

	private Context context;
}
