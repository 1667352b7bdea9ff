/*
 * Renders the activity's pending chat notifications as rows of a popup list, one summary line per
 * ChatMessage. The notification kind is read from getTime() as a code string from "1" to "7", the
 * count of new items from getType(), and sender or group text from getNick() and getContent().
 * Every bound row gets a new MessageItemClickListener2 carrying its position, and that listener
 * later reads and removes the same entry from pendingItems, so the list is state shared between
 * the two.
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

final class MessageAdapter2 extends BaseAdapter {
    /**
     * Holder of the row most recently bound; it is reassigned on every getView call, so its value
     * has no meaning between calls.
     */
    private MessageViewHolder2 holder;
    final MCActivity activity;

    /**
     * Used only to inflate row layouts; the activity is kept separately for its pending list.
     */
    private Context context;

    public MessageAdapter2(MCActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final int getCount() {
        // Reads pendingItems live, so the row count changes only after the adapter is notified of
        // a change to that list.
        return activity.pendingItems.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns the position itself, not the ChatMessage; code that needs the message reads
        // pendingItems directly.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Only a new row is inflated and has its views looked up; a recycled row reuses the holder
        // stored in its tag.
        if (convertView == null) {
            holder = new MessageViewHolder2(activity);
            convertView = LayoutInflater.from(context).inflate(R.layout.pop_item, null);
            holder.container = (RelativeLayout) convertView.findViewById(R.id.con_lay);
            holder.message = (TextView) convertView.findViewById(R.id.con_msg);
            convertView.setTag(holder);
        } else {
            holder = (MessageViewHolder2) convertView.getTag();
        }
        ChatMessage data = activity.pendingItems.get(position);
        // Here getTime() carries the kind code, not a time.
        String type = data.getTime();
        // Kind 1 shows the nick followed by the count from getType().
        if (type.equals("1")) {
            holder.message.setText(new StringBuilder(String.valueOf(data.getNick())).append("来了")
                                                                                    .append(data.getType())
                                                                                    .append("条信息")
                                                                                    .toString());
        } else if (type.equals("2")) {
            // content is an 11-digit phone followed by the name in parentheses
            holder.message.setText(new StringBuilder(String.valueOf(data.getNick())).append("的")
                                                                                    .append(data.getContent().substring(
                                                                                        12, data.getContent()
                                                                                          .indexOf(")")))
                                                                                    .append("来了")
                                                                                    .append(data.getType())
                                                                                    .append("条信息")
                                                                                    .toString());
        } else if (type.equals("3")) {
            // Kind 3 checks for the meeting-group marker; without it the whole content is shown.
            if (data.getContent().indexOf("会议组") != -1) {
                // head is whatever StringSlices.substringBefore returns for the marker, with the
                // marker appended again.
                String head = new StringBuilder(String.valueOf(StringSlices.substringBefore(data.getContent(), "会议组"))).append("会议组")
                                               .toString();
                // head equals the bare marker only when substringBefore returned an empty string;
                // in that case the full content is shown instead.
                if (head.equals("会议组")) {
                    holder.message.setText(new StringBuilder(String.valueOf(data.getNick())).append("的")
                                                                                            .append(data.getContent())
                                                                                            .append(" [组] 来了")
                                                                                            .append(data.getType())
                                                                                            .append("条信息")
                                                                                            .toString());
                } else {
                    holder.message.setText(new StringBuilder(String.valueOf(data.getNick())).append("的")
                                                                                            .append(head)
                                                                                            .append(" [组] 来了")
                                                                                            .append(data.getType())
                                                                                            .append("条信息")
                                                                                            .toString());
                }
            } else {
                holder.message.setText(new StringBuilder(String.valueOf(data.getNick())).append("的")
                                                                                        .append(data.getContent())
                                                                                        .append(" [组] 来了")
                                                                                        .append(data.getType())
                                                                                        .append("条信息")
                                                                                        .toString());
            }
        } else if (type.equals("4")) {
            // Kinds 4 and 5 show fixed labels plus the count; they do not read the content.
            holder.message.setText("[客服信息]来了" + data.getType() + "条信息");
        } else if (type.equals("5")) {
            holder.message.setText("[公告信息]来了" + data.getType() + "条公告信息");
        } else if (type.equals("6")) {
            // Kind 6 takes the name as kind 2 does: for content "12345678901(abc)", index 11 is
            // "(", indexOf(")") is 15, so substring(12, 15) gives "abc".
            holder.message.setText("[商聊信息]" + data.getContent().substring(12, data.getContent().indexOf(")"))
                          + "来了" + data.getType() + "条信息");
        } else if (type.equals("7")) {
            // Kind 7 shows the title of the attached detail object instead of nick or content.
            holder.message.setText("[流程通知]" + data.getDetail().getTitle());
        }
        // A new listener is attached on every bind, so a recycled row opens the entry at the
        // position it now shows.
        holder.container.setOnClickListener(new MessageItemClickListener2(this, position));
        return convertView;
    }
}
