/*
 * Adapter for the notification popup that renders each ChatMessage in the activity's messageList
 * as one line of text, chosen by the type code in getTime. It attaches a MessageItemClickListener5
 * to each row for navigation. Rows are inflated from pop_item only when no view is recycled, and
 * they are reused through a MessageItemHolder kept as the view tag.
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

final class MessageListAdapter3 extends BaseAdapter {
    final WBActivity activity;
    /**
     * Refers only to the holder of the row bound last; getView reassigns it on every call.
     */
    private MessageItemHolder holder;
    private Context context;

    public MessageListAdapter3(WBActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final int getCount() {
        // The count follows messageList directly, so entries removed by the click listener
        // disappear once the list is redrawn.
        return activity.messageList.size();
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
        // A null convertView means there is no row to recycle, so one is inflated and its views
        // cached in the tag. Otherwise the cached holder is taken back out.
        if (convertView == null) {
            holder = new MessageItemHolder(activity);
            convertView = LayoutInflater.from(context).inflate(R.layout.pop_item, null);
            holder.container = (RelativeLayout) convertView.findViewById(R.id.con_lay);
            holder.message = (TextView) convertView.findViewById(R.id.con_msg);
            convertView.setTag(holder);
        } else {
            holder = (MessageItemHolder) convertView.getTag();
        }

        ChatMessage chatMessage = (ChatMessage) activity.messageList.get(position);
        String type = chatMessage.getTime();
        if (type.equals("1")) {
            // getType supplies the message count in the text, so nick "A" with type "5" reads as A
            // having 5 messages.
            holder.message.setText(chatMessage.getNick() + "来了" + chatMessage.getType() + "条信息");
        } else if (type.equals("2")) {
            // Like the click handler, type 2 takes the name from index 12 up to the first ')' in
            // the content.
            holder.message.setText(chatMessage.getNick() + "的" + chatMessage.getContent().substring(12,
                    chatMessage.getContent().indexOf(")")) + "来了" + chatMessage.getType() + "条信息");
        } else if (type.equals("3")) {
            // Type 3 content containing the marker is cut before it and the marker re-appended. If
            // the part returned by substringBefore is empty, the result equals the marker alone,
            // and the full content is shown instead.
            if (chatMessage.getContent().indexOf("会议组") != -1) {
                String fac_str = StringSlices.substringBefore(chatMessage.getContent(), "会议组");
                fac_str = fac_str + "会议组";
                if (fac_str.equals("会议组")) {
                    holder.message.setText(chatMessage.getNick() + "的" + chatMessage.getContent() + " [组] 来了" + chatMessage.getType() + "条信息");
                } else {
                    holder.message.setText(chatMessage.getNick() + "的" + fac_str + " [组] 来了" + chatMessage.getType() + "条信息");
                }
            } else {
                holder.message.setText(chatMessage.getNick() + "的" + chatMessage.getContent() + " [组] 来了" + chatMessage.getType() + "条信息");
            }
        } else if (type.equals("4")) {
            holder.message.setText("[客服信息]" + "来了" + chatMessage.getType() + "条信息");
        } else if (type.equals("5")) {
            holder.message.setText("[公告信息]" + "来了" + chatMessage.getType() + "条公告信息");
        } else if (type.equals("6")) {
            holder.message.setText("[商聊信息]" + chatMessage.getContent().substring(12, chatMessage.getContent().indexOf(")")) + "来了" + chatMessage.getType() + "条信息");
        } else if (type.equals("7")) {
            // Type 7 shows only the workflow title, with no count.
            holder.message.setText("[流程通知]" + chatMessage.getDetail().getTitle());
        }
        // A new listener is set on every bind, so a recycled row's click uses its current
        // position.
        holder.container.setOnClickListener(new MessageItemClickListener5(this, position));
        return convertView;
    }
}
