/*
 * Adapter for the popup list of pending message notices. Each row shows one ChatMessage from the
 * activity's popupItems as a summary line chosen by its kind code and gets a
 * MessageItemClickListener2 for its index. getTime() carries the kind ("1" to "7") and getType()
 * the count shown in the text.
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

final class MessageListAdapter extends BaseAdapter {
	final shmaninfoActivity activity;
	/**
	 * Shared across getView calls and reassigned on every bind, so it refers only to the row
	 * currently being bound.
	 */
	private MessageViewHolder holder;
	private Context context;

	public MessageListAdapter(shmaninfoActivity owner, Context context) {
		super();
		activity = owner;
		this.context = context;
	}

	public final int getCount() {
		return activity.popupItems.size();
	}

	public final Object getItem(int index) {
		return Integer.valueOf(index);
	}

	public final long getItemId(int index) {
		return (long) index;
	}

	public final View getView(int index, View view, ViewGroup parent) {
		// A new row gets a fresh holder stored as its tag; a recycled row takes its views from the
		// existing tag.
		if (view == null) {
			holder = new MessageViewHolder(activity);
			view = (LayoutInflater.from(context)).inflate(R.layout.pop_item, null);
			holder.rowLayout = (RelativeLayout) view
					.findViewById(R.id.con_lay);
			holder.messageView = (TextView) view
					.findViewById(R.id.con_msg);
			view.setTag(holder);
		} else {
			holder = (MessageViewHolder) view.getTag();
		}

		ChatMessage msg = (ChatMessage) activity.popupItems.get(index);
		String msgType = msg.getTime();
		if (msgType.equals("1")) {
			holder.messageView
					.setText(msg.getNick() + "来了" + msg.getType() + "条信息");
		} else if (msgType.equals("2")) {
			// Kind "2" shows the name found between index 12 and the first ")", so content
			// "12345678901(Ann)" shows "Ann".
			holder.messageView.setText(msg.getNick() + "的"
					+ msg.getContent().substring(12, msg.getContent().indexOf(")"))
					+ "来了" + msg.getType() + "条信息");
		} else if (msgType.equals("3")) {
			// Kind "3" shortens content containing "会议组" to what substringBefore returns plus the
			// marker; when that result is the marker alone, the full content is shown instead.
			if (msg.getContent().indexOf("会议组") != -1) {
				String subTag = StringSlices.substringBefore(msg.getContent(),
						"会议组")
						+ "会议组";
				if (subTag.equals("会议组")) {
					holder.messageView.setText(msg.getNick() + "的"
							+ msg.getContent() + " [组] " + "来了" + msg.getType()
							+ "条信息");
				} else {
					holder.messageView.setText(msg.getNick() + "的" + subTag
							+ " [组] " + "来了" + msg.getType() + "条信息");
				}
			} else {
				holder.messageView.setText(msg.getNick() + "的"
						+ msg.getContent() + " [组] " + "来了" + msg.getType()
						+ "条信息");
			}
		} else if (msgType.equals("4")) {
			holder.messageView.setText("[客服信息]来了" + msg.getType() + "条信息");
		} else if (msgType.equals("5")) {
			holder.messageView.setText("[公告信息]来了" + msg.getType() + "条公告信息");
		} else if (msgType.equals("6")) {
			holder.messageView.setText("[商聊信息]"
					+ msg.getContent().substring(12, msg.getContent().indexOf(")")) + "来了" + msg.getType() + "条信息"
					);
		} else if (msgType.equals("7")) {
			holder.messageView.setText("[流程通知]" + msg.getDetail().getTitle());
		}

		// A new listener is attached on each bind so a recycled row carries its current index, not
		// the one from its earlier use.
		holder.rowLayout
				.setOnClickListener(new MessageItemClickListener2(this, index));

		return view;
	}
}
