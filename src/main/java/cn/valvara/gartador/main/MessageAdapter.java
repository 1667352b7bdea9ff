/*
 * List adapter over the activity's messages list. It renders each ChatMessage as a one-line
 * notice, picked by its time field code "1" to "7", and gives each row a QuestLjItemClick for its
 * position. Rows are recycled through a QuestLjViewHolder kept as the view tag.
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

final class MessageAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Reassigned on every getView call, so it only ever refers to the row being bound.
	 */
	private QuestLjViewHolder holder;
	final questLjActivity activity;

	public MessageAdapter(questLjActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	public final int getCount() {
		return this.activity.messages.size();
	}

	/**
	 * Returns the position itself, not the ChatMessage.
	 */
	public final Object getItem(int item) {
		return item;
	}

	public final long getItemId(int id) {
		return id;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new QuestLjViewHolder(this.activity);
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.pop_item, null);
			
			holder.container = (RelativeLayout) convertView.findViewById(R.id.con_lay);
			holder.title = (TextView) convertView.findViewById(R.id.con_msg);
			convertView.setTag(holder);
		} else {
			this.holder = (QuestLjViewHolder) convertView.getTag();
		}

		ChatMessage message = (ChatMessage) this.activity.messages
				.get(position);
		
		String timess = message.getTime();
		// A code outside "1" to "7" sets no text, so a recycled row keeps its earlier text.
		if (timess.equals("1")) {
			holder.title.setText(message.getNick() + "来了" + message.getType()
					+ "条信息");
		} else if (timess.equals("2")) {
			// Takes the content from index 12 up to the first ")", e.g. "0123456789abNAME)" gives
			// "NAME".
			holder.title
					.setText(message.getNick()
							+ "的"
							+ message.getContent().substring(12,
									message.getContent().indexOf(")")) + "来了"
							+ message.getType() + "条信息");
		} else if (timess.equals("3")) {
			if (message.getContent().indexOf("会议组") != -1) {
				// The text before "会议组" plus the marker; if this is just "会议组", the full content
				// is shown instead.
				String name = StringSlices.substringBefore(
						message.getContent(), "会议组")
						+ "会议组";
				if (name.equals("会议组")) {
					holder.title.setText(message.getNick() + "的"
							+ message.getContent() + " [组] 来了"
							+ message.getType() + "条信息");
				} else {
					holder.title.setText(message.getNick() + "的" + name
							+ " [组] 来了" + message.getType() + "条信息");
				}
			} else {
				holder.title.setText(message.getNick() + "的"
						+ message.getContent() + " [组] 来了" + message.getType()
						+ "条信息");
			}
		} else if (timess.equals("4")) {
			holder.title.setText("[客服信息]" + "来了" + message.getType() + "条信息");
		} else if (timess.equals("5")) {
			holder.title.setText("[公告信息]" + "来了" + message.getType()
					+ "条公告信息");
		} else if (timess.equals("6")) {
			holder.title.setText("[商聊信息]"
					+ message.getContent().substring(12,
							message.getContent().indexOf(")")) + "来了"
					+ message.getType() + "条信息");
		} else if (timess.equals("7")) {
			holder.title.setText("[流程通知]"+message.getDetail().getTitle());
		}

		
		// A new listener is attached on each bind so a click reports the row's current position.
		holder.container.setOnClickListener(new QuestLjItemClick(this, position));
		return convertView;
	}
}
