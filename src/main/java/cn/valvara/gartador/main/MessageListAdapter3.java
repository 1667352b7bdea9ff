/*
 * List adapter over the activity's receivedMessages that turns each ChatMessage into a one-line
 * summary in the pop_item layout. The message's getTime value is compared as a kind code from "1"
 * to "7", and that code picks the summary format. getType supplies the count shown, and getNick,
 * getContent or getDetail supply the sender, group or title text. Rows are reused through a
 * StyleViewHolder2 tag. Every bind sets a new TeamItemClickListener, carrying the row's position,
 * on the row layout.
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

final class MessageListAdapter3 extends BaseAdapter {

	/**
	 * Holds whichever row is being bound. It is reassigned on every getView call, so it only has
	 * meaning during that call.
	 */
	private StyleViewHolder2 holder;
	private Context context;
	final TeamGetStyleActivity activity;

	public MessageListAdapter3(TeamGetStyleActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	public final int getCount() {
		return activity.receivedMessages.size();
	}

	/**
	 * Returns the boxed position rather than the message. The message itself is read from
	 * activity.receivedMessages by index.
	 */
	public final Object getItem(int position) {
		return Integer.valueOf(position);
	}

	public final long getItemId(int position) {
		return (long) position;
	}

	public final View getView(int position, View view, ViewGroup parent) {
		// A row is inflated, and its holder stored as the tag, only when no recycled view is
		// passed in.
		if (view == null) {
			holder = new StyleViewHolder2(activity);
			view = LayoutInflater.from(context).inflate(R.layout.pop_item, null);
			holder.layout = (RelativeLayout) view.findViewById(R.id.con_lay);
			holder.title = (TextView) view.findViewById(R.id.con_msg);
			view.setTag(holder);
		} else {
			holder = (StyleViewHolder2) view.getTag();
		}
		ChatMessage chatmessage = (ChatMessage) activity.receivedMessages.get(position);
		// A kind outside "1" to "7" sets no text, so a recycled row keeps its earlier title.
		String s = chatmessage.getTime();
		// Kind "1" shows only the nick. Kinds "2" and "6" take the content from index 12 up to the
		// first ")". Kinds "4" and "5" use fixed labels followed only by the count.
		if (s.equals("1"))
			holder.title.setText(chatmessage.getNick() + "来了" + chatmessage.getType() + "条信息");
		else if (s.equals("2"))
			holder.title.setText(chatmessage.getNick()
					+ "的"
					+ chatmessage.getContent().substring(12,
							chatmessage.getContent().indexOf(")")) + "来了"
					+ chatmessage.getType() + "条信息");
		else if (s.equals("3")) {
			// Content without the marker is shown whole, which gives the same text as the case
			// where nothing comes before the marker.
			if (chatmessage.getContent().indexOf("会议组") != -1) {

				// Keeps the content up to and including "会议组". When nothing precedes the marker,
				// groupName is the marker alone, and the full content is shown instead.
				String prefix = StringSlices.substringBefore(chatmessage.getContent(), "会议组");
				String groupName = (new StringBuilder(String.valueOf(prefix))).append("会议组").toString();
				if (groupName.equals("会议组")) {
					holder.title.setText(chatmessage.getNick() + "的" + chatmessage.getContent()
							+ " [组] 来了" + chatmessage.getType() + "条信息");
				} else {
					holder.title.setText(chatmessage.getNick() + "的" + groupName + " [组] 来了"
							+ chatmessage.getType() + "条信息");
				}
			} else {
				holder.title.setText(chatmessage.getNick() + "的" + chatmessage.getContent()
						+ " [组] 来了" + chatmessage.getType() + "条信息");
			}
		} else if (s.equals("4"))
			holder.title.setText((new StringBuilder("[客服信息]来了")).append(chatmessage.getType())
					.append("条信息").toString());
		else if (s.equals("5"))
			holder.title.setText((new StringBuilder("[公告信息]来了")).append(chatmessage.getType())
					.append("条公告信息").toString());
		else if (s.equals("6"))
			holder.title.setText((new StringBuilder("[商聊信息]"))
					.append(chatmessage
							.getContent()
							.substring(12,
									chatmessage.getContent()
											.indexOf(")"))).append("来了")
					.append(chatmessage.getType()).append("条信息").toString());
		else
			if (s.equals("7")) {
			 	// Kind "7" is the only one that reads getDetail, and it shows that title with no
			 	// count.
			 	holder.title.setText((new StringBuilder("[流程通知]")).append(chatmessage.getDetail().getTitle()).toString());
			}
		//设置点击事件
		holder.layout.setOnClickListener(new TeamItemClickListener(MessageListAdapter3.this, position));
		return view;
	}

}
