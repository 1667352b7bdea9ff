/*
 * Supplies the rows of JinActivity's notification popup from activity.messageCache and reuses
 * views through PopItemViewHolder tags. Each ChatMessage's getTime() is a type code that picks a
 * caption built from its nick, its content and the count in getType(). Every row gets a
 * PopItemClickListener bound to its position, and that listener handles the tap.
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

final class PopMessageAdapter extends BaseAdapter {

	private Context context;

	public PopMessageAdapter(JinActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	/**
	 * The popup row count follows messageCache, which PopItemClickListener shrinks on each tap.
	 */
	public final int getCount() {

		return activity.messageCache.size();
	}

	public final Object getItem(int position) {
		return Integer.valueOf(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	final JinActivity activity;

	/**
	 * Reassigned in each getView call, so it is valid only for the row being bound.
	 */
	private PopItemViewHolder holder;

	public final View getView(int position, View view, ViewGroup parent) {
		View itemView;
		if (view == null) {
			holder = new PopItemViewHolder(activity);
			itemView = LayoutInflater.from(context).inflate(R.layout.pop_item,
					null);
			holder.container = (RelativeLayout) itemView
					.findViewById(R.id.con_lay);
			holder.messageText = ((TextView) itemView.findViewById(R.id.con_msg));
			itemView.setTag(holder);
		} else {
			itemView = view;
			holder = (PopItemViewHolder) itemView.getTag();
		}

		ChatMessage notification = (ChatMessage) activity.messageCache.get(position);
		// Codes 1 to 7 match the ones PopItemClickListener acts on, and any other code leaves a
		// reused row's previous text in place. Types 2 and 6 cut the name from content index 12 up
		// to the first ")", and they throw when there is none.
		String type = notification.getTime();
		if (type.equals("1")) {
			holder.messageText.setText((new StringBuilder(String
					.valueOf(notification.getNick()))).append("来了")
					.append(notification.getType()).append("条信息").toString());
		} else if (type.equals("2"))
			holder.messageText.setText((new StringBuilder(String
					.valueOf(notification.getNick())))
					.append("的")
					.append(notification.getContent().substring(
							12,
							notification.getContent()
									.indexOf(")")))
					.append("来了").append(notification.getType())
					.append("条信息").toString());
		else if (type.equals("3")) {
			// Group captions shorten the content to the text before 会议组, followed by 会议组. When
			// that result is only 会议组, the full content is kept.
			if (notification.getContent().indexOf("会议组") != -1) {
				String groupname = StringSlices.substringBefore(notification
						.getContent(), "会议组")
						+ "会议组";
				if (groupname.equals("会议组")) {
					holder.messageText.setText(notification.getNick() + "的"
							+ notification.getContent() + " [组] 来了"
							+ notification.getType() + "条信息");
				} else {
					holder.messageText.setText(notification.getNick() + "的"
							+ groupname + " [组] 来了" + notification.getType()
							+ "条信息");
				}
			} else {
				String substring = notification.getContent();
				holder.messageText.setText(notification.getNick() + "的"
						+ substring + " [组] 来了" + notification.getType()
						+ "条信息");
			}
		} else if (type.equals("4"))
			holder.messageText.setText("[客服信息]来了" + notification.getType()
					+ "条信息");
		else if (type.equals("5"))
			holder.messageText.setText("[公告信息]来了" + notification.getType()
					+ "条公告信息");
		else if (type.equals("6"))
			holder.messageText.setText("[商聊信息]"
					+ notification.getContent().substring(
							12,
							notification.getContent()
									.indexOf(")")) + "来了"
					+ notification.getType() + "条信息");
		else if (type.equals("7")) {
			// Workflow rows show only the detail title, with no count.
			holder.messageText.setText("[流程通知]" + notification.getDetail().getTitle());
		}
		// A new listener is attached on every bind, so a reused row's tap goes to its current
		// position.
		holder.container.setOnClickListener(new PopItemClickListener(this, position));

		return itemView;
	}
}
