package cn.gartador.weibo;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import cn.gartador.chat.ChatMessage;
import cn.valvara.gartador.R;

/**
 * The unread-message popup list of wyinfoActivity and WeiboActivity: one pop_item row per cached
 * message, worded as wywelActivity's MessageListAdapter2 words them. The list is read from the
 * screen on each call, as the screens replace it when messages come.
 */
final class PopListAdapter extends BaseAdapter {
    final Activity activity;

    PopListAdapter(Activity activity) {
        this.activity = activity;
    }

    private List messages() {
        return activity instanceof WeiboActivity ? ((WeiboActivity) activity).unreadItems
                : ((wyinfoActivity) activity).cachedMessages;
    }

    public final int getCount() {
        return messages().size();
    }

    public final Object getItem(int position) {
        return Integer.valueOf(position);
    }

    public final long getItemId(int position) {
        return (long) position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.pop_item, null);
        }
        TextView text = (TextView) view.findViewById(R.id.con_msg);
        ChatMessage message = (ChatMessage) messages().get(position);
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
        return view;
    }
}
