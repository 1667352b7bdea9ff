/*
 * Builds list rows from aboutusactivity.messages, one row per message. The value a message returns
 * from getTime works as a kind code from 1 to 7, and that code picks how the row text is made from
 * the nick, content, type count or detail title. Each bound row gets a ChatItemClickListener for
 * its position.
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

final class MessageListAdapter5 extends BaseAdapter {

	final AboutusActivity	aboutusactivity;
	private Context			context;
	/**
	 * Reassigned on every getView call, so it only refers to the row currently being bound.
	 */
	private AboutusViewHolder	holder;

	public MessageListAdapter5(AboutusActivity activity, Context context) {
		super();
		this.aboutusactivity = activity;
		this.context = context;
	}

	@Override
	public final int getCount() {
		return this.aboutusactivity.messages.size();
	}

	@Override
	public final Object getItem(int position) {
		// Returns the boxed position, not the message itself.
		return Integer.valueOf(position);
	}

	@Override
	public final long getItemId(int position) {
		return (long) position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated and its holder is stored as the tag. A recycled row takes its
		// holder back from that tag.
		if (convertView == null) {
			this.holder = new AboutusViewHolder(this.aboutusactivity);
			convertView = LayoutInflater.from(this.context).inflate(R.layout.pop_item, (ViewGroup) null);
			this.holder.layout = (RelativeLayout) convertView.findViewById(R.id.con_lay);
			this.holder.text = (TextView) convertView.findViewById(R.id.con_msg);
			convertView.setTag(this.holder);
		} else {
			this.holder = (AboutusViewHolder) convertView.getTag();
		}

		ChatMessage message = (ChatMessage) this.aboutusactivity.messages.get(position);
		String value = message.getTime();
		if (value.equals("1")) {
			this.holder.text.setText(message.getNick() + "来了" + message.getType() + "条信息");
		} else if (value.equals("2")) {
			// Takes the content from index 12 up to the first closing parenthesis. For example, a
			// closing parenthesis at index 20 gives the eight characters at indexes 12 to 19.
			value = message.getContent().substring(12, message.getContent().indexOf(")"));
			this.holder.text.setText(message.getNick() + "的" + value + "来了" + message.getType() + "条信息");
		} else if (value.equals("3")) {
			if (message.getContent().indexOf("会议组") != -1) {
				value = StringSlices.substringBefore(message.getContent(), "会议组") + "会议组";
				// If the piece built above is only the marker itself, the full content is shown
				// instead.
				if (value.equals("会议组")) {
					this.holder.text.setText(message.getNick() + "的" + message.getContent() + " [组] 来了" + message.getType() + "条信息");
				} else {
					this.holder.text.setText(message.getNick() + "的" + value + " [组] 来了" + message.getType() + "条信息");
				}
			} else {
				this.holder.text.setText(message.getNick() + "的" + message.getContent() + " [组] 来了" + message.getType() + "条信息");
			}
		} else if (value.equals("4")) {
			this.holder.text.setText("[客服信息]" + "来了" + message.getType() + "条信息");
		} else if (value.equals("5")) {
			this.holder.text.setText("[公告信息]" + "来了" + message.getType() + "条公告信息");
		} else if (value.equals("6")) {
			value = message.getContent().substring(12, message.getContent().indexOf(")"));
			this.holder.text.setText("[商聊信息]" + value + "来了" + message.getType() + "条信息");
		} else if (value.equals("7")) {
			this.holder.text.setText("[流程通知]" + message.getDetail().getTitle());
		}

		// Set on every bind, so a recycled row clicks through to its current position.
		this.holder.layout.setOnClickListener(new ChatItemClickListener(this, position));
		return convertView;
	}
}
