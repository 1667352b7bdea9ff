/*
 * Builds one text line per ChatMessage in GRgetActivity.msgList, picking the wording by the code
 * that getTime returns, "1" to "7". Rows are reused through a ContactViewHolder kept as the view
 * tag. Each call gives the row layout a new ContactItemClickListener for the current position, so
 * a reused row reports its new position.
 */
package cn.valvara.gartador.friend;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valvara.gartador.R;
import cn.gartador.chat.ChatMessage;
import cn.valvara.gartador.util.StringSlices;

final class MessageListAdapter extends BaseAdapter {

	
	public MessageListAdapter(GRgetActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	public final int getCount() {
		return activity.msgList.size();
	}

	/**
	 * Returns the position, not the message.
	 */
	public final Object getItem(int position) {
		return position;
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView,
			android.view.ViewGroup parent) {
		// holder is a field that every call overwrites, so it refers to the current row only while
		// getView runs.
		if (convertView == null) {
			holder = new ContactViewHolder(activity);
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.pop_item, null);
			holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.con_lay);
			holder.nameView = (TextView) convertView.findViewById(R.id.con_msg);
			convertView.setTag(holder);
		} else {
			holder = (ContactViewHolder) convertView.getTag();
		}
		ChatMessage message = (ChatMessage) activity.msgList.get(position);
		String imageid = message.getTime();
		// Code "1" uses getType as the count, so nick "A" with type "3" gives "A来了3条信息".
		if (imageid.equals("1")) {
			holder.nameView.setText((new StringBuilder().append(
					message.getNick()).append("来了").append(message.getType())
					.append("条信息")).toString());
		} else if (imageid.equals("2")) {
			// Takes the text from index 12 up to the first ")". For example, with ")" at index 20
			// it takes characters 12 to 19. A ")" before index 12, or none at all, shows the full content.
			int end = message.getContent().indexOf(")");
			String part = end >= 12 ? message.getContent().substring(12, end) : message.getContent();
			holder.nameView.setText((new StringBuilder().append(
					message.getNick()).append("的").append(
					part).append("来了")
					.append(message.getType()).append("条信息")).toString());
		} else if (imageid.equals("3")) {
			String str = "";
			// The text from substringBefore gets "会议组" added back. When that leaves just "会议组",
			// the whole content is shown instead.
			if (message.getContent().indexOf("会议组") != -1) {
				str = (new StringBuilder().append(
						StringSlices.substringBefore(message.getContent(),
								"会议组")).append("会议组")).toString();
				if (str.equals("会议组"))
					holder.nameView.setText((new StringBuilder().append(
							message.getNick()).append("的").append(
							message.getContent()).append(" [组] 来了").append(
							message.getType()).append("条信息")).toString());
				else
					holder.nameView.setText((new StringBuilder().append(
							message.getNick()).append("的").append(str).append(
							" [组] 来了").append(message.getType()).append("条信息"))
							.toString());
			} else {
				holder.nameView
						.setText((new StringBuilder().append(message.getNick())
								.append("的").append(message.getContent()).append(
										" [组] 来了").append(message.getType()).append(
										"条信息")).toString());
			}
		} else if (imageid.equals("4")) {
			holder.nameView.setText("[客服信息]来了" + message.getType() + "条信息");
		} else if (imageid.equals("5")) {
			holder.nameView.setText("[公告信息]来了" + message.getType() + "条公告信息");
		} else if (imageid.equals("6")) {
			// Follows the same slicing rule as code "2" above.
			int end = message.getContent().indexOf(")");
			holder.nameView.setText("[商聊信息]"
					+ (end >= 12 ? message.getContent().substring(12, end) : message.getContent()) + "来了"
					+ message.getType() + "条信息");
		} else if (imageid.equals("7")) {
			// Code "7" shows only the detail title. Any other code sets no text, so a reused row
			// keeps its earlier text.
			holder.nameView.setText("[流程通知]" + message.getDetail().getTitle());
		}
		holder.itemLayout.setOnClickListener(new ContactItemClickListener(this, position));
		return convertView;
	}
	final GRgetActivity activity;
	private Context context;
	private ContactViewHolder holder;
}
