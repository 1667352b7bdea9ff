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
 * Lists ctgActivity's cached unread messages in the title popup. A message's time field carries its
 * kind, "1" to "7"; a row opens it through ChatItemClickListener2.
 */
final class MessageListAdapter8 extends BaseAdapter {
	private ItemHolder2 holder;
	final ctgActivity activity;
	private Context context;

	MessageListAdapter8(ctgActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public int getCount() {
		return activity.receivedMessages.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			holder = new ItemHolder2(activity);
			view = LayoutInflater.from(context).inflate(R.layout.pop_item, null);
			holder.layout = (RelativeLayout) view.findViewById(R.id.con_lay);
			holder.titleView = (TextView) view.findViewById(R.id.con_msg);
			view.setTag(holder);
		} else {
			holder = (ItemHolder2) view.getTag();
		}
		ChatMessage msg = (ChatMessage) activity.receivedMessages.get(position);
		String kind = msg.getTime();
		if (kind.equals("1")) {
			holder.titleView.setText(msg.getNick() + "来了" + msg.getType() + "条信息");
		} else if (kind.equals("2")) {
			holder.titleView.setText(msg.getNick() + "的" + msg.getContent().substring(12, msg.getContent().indexOf(")")) + "来了" + msg.getType() + "条信息");
		} else if (kind.equals("3")) {
			String group = "";
			if (msg.getContent().indexOf("会议组") != -1) {
				group = StringSlices.substringBefore(msg.getContent(), "会议组") + "会议组";
				if (group.equals("会议组"))
					holder.titleView.setText(msg.getNick() + "的" + msg.getContent() + " [组] " + "来了" + msg.getType() + "条信息");
				else
					holder.titleView.setText(msg.getNick() + "的" + group + " [组] " + "来了" + msg.getType() + "条信息");
			} else {
				holder.titleView.setText(msg.getNick() + "的" + msg.getContent() + " [组] " + "来了" + msg.getType() + "条信息");
			}
		} else if (kind.equals("4")) {
			holder.titleView.setText("[客服信息]" + "来了" + msg.getType() + "条信息");
		} else if (kind.equals("5")) {
			holder.titleView.setText("[公告信息]" + "来了" + msg.getType() + "条公告信息");
		} else if (kind.equals("6")) {
			holder.titleView.setText("[商聊信息]" + msg.getContent().substring(12, msg.getContent().indexOf(")")) + "来了" + msg.getType() + "条信息");
		} else if (kind.equals("7")) {
			holder.titleView.setText("[流程通知]" + msg.getDetail().getTitle());
		}
		holder.layout.setOnClickListener(new ChatItemClickListener2(this, position));
		return view;
	}
}
