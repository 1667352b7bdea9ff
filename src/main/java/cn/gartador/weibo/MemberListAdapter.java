package cn.gartador.weibo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import cn.gartador.chat.ChatMessage;
import cn.valvara.gartador.R;

/**
 * Unread-message popup rows over activity.popupItems (message kind in getTime(), as in
 * MessageListAdapter2).
 */
final class MemberListAdapter extends BaseAdapter {
	final wyNewsActivity activity;
	private final Context context;

	MemberListAdapter(wyNewsActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public final int getCount() {
		return activity.popupItems.size();
	}

	@Override
	public final Object getItem(int position) {
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.pop_item, null);
		}
		TextView text = (TextView) convertView.findViewById(R.id.con_msg);
		ChatMessage message = (ChatMessage) activity.popupItems.get(position);
		String kind = message.getTime();
		if (kind.equals("4")) {
			text.setText("[客服信息]来了" + message.getType() + "条信息");
		} else if (kind.equals("5")) {
			text.setText("[公告信息]来了" + message.getType() + "条公告信息");
		} else if (kind.equals("7")) {
			text.setText("[流程通知]" + message.getDetail().getTitle());
		} else {
			text.setText(message.getNick() + "来了" + message.getType() + "条信息");
		}
		return convertView;
	}
}
