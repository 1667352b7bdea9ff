/*
 * Backs the popup list of pending messages with the activity's cachedItems, one row per
 * ChatMessage. Each row's text is chosen by the kind code in the message's time field, with
 * getType shown as the count. Each bind gives the row an ItemClickListener2 for its position.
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

final class PopAdapter extends BaseAdapter {
	final shshowActivity activity;
	private Context context;
	/**
	 * One holder field is reused across calls and only refers to the row being bound in the
	 * current getView.
	 */
	private ViewHolder holder;

	public PopAdapter(shshowActivity activity, Context pcontext) {
		this.activity = activity;
		context = pcontext;
	}

	@Override
	public final int getCount() {
		return activity.cachedItems.size();
	}

	@Override
	public final Object getItem(int position) {
		// Returns the position itself, not the message; ItemClickListener2 reads cachedItems
		// directly.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		// A recycled row keeps its ViewHolder in the tag, so the two views are looked up once per
		// inflated row.
		if (view == null) {
			holder = new ViewHolder(activity);
			view = LayoutInflater.from(context).inflate(R.layout.pop_item, null);
			holder.layout = (RelativeLayout) view.findViewById(R.id.con_lay);
			holder.msgView = (TextView) view.findViewById(R.id.con_msg);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		ChatMessage msg = (ChatMessage) activity.cachedItems.get(position);

		String time = msg.getTime();
		if (time.equals("1")) {
			holder.msgView.setText(msg.getNick() + "来了" + msg.getType() + "条信息");
		} else if (time.equals("2")) {
			// Codes 2 and 6 take the name from index 12 up to the first ')' of the content, the
			// same layout ItemClickListener2 parses.
			holder.msgView.setText(msg.getNick() + "的"
					+ msg.getContent().substring(12, msg.getContent().indexOf(")")) + "来了"
					+ msg.getType() + "条信息");
		} else if (time.equals("3")) {
			if (msg.getContent().indexOf("会议组") != -1) {
				// When the content holds "会议组", the label is the text StringSlices.substringBefore
				// returns plus that marker. If that text is empty, the whole content is shown
				// instead.
				String teamname = StringSlices.substringBefore(msg.getContent(), "会议组") + "会议组";
				if (teamname.equals("会议组")) {
					holder.msgView.setText(msg.getNick() + "的" + msg.getContent()
							+ " [组] 来了" + msg.getType() + "条信息");
				} else {
					holder.msgView.setText(msg.getNick() + "的" + teamname + " [组] 来了"
							+ msg.getType() + "条信息");
				}
			} else {
				holder.msgView.setText(msg.getNick() + "的" + msg.getContent() + " [组] 来了"
						+ msg.getType() + "条信息");
			}
		} else if (time.equals("4")) {
			holder.msgView.setText("[客服信息]" + "来了" + msg.getType() + "条信息");
		} else if (time.equals("5")) {
			holder.msgView.setText("[公告信息]" + "来了" + msg.getType() + "条公告信息");
		} else if (time.equals("6")) {
			holder.msgView.setText("[商聊信息]" + msg.getContent().substring(12, msg.getContent().indexOf(")"))
					+ "来了" + msg.getType() + "条信息");
		} else if (time.equals("7")) {
			holder.msgView.setText("[流程通知]" + msg.getDetail().getTitle());
		}
		// A new listener is set on every bind, because a recycled row would otherwise open the
		// message at its old position.
		holder.layout.setOnClickListener(new ItemClickListener2(this, position));
		return view;
	}

}
